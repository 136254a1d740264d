package fr.pcsoft.wdjava.network;

import fr.pcsoft.wdjava.core.application.EcouteurProjet;

// classe détectant la fermeture de projet pour ranger les ressources utilisées (ferme les sockets associées)
final class ProjectCloseListener
	implements EcouteurProjet
{

	@Override
	public void onChangementTitre( String p_titre )
	{
	}
	
	@Override
	public void onCharsetChanged( String p_charset )
	{
	}
	
	@Override
	public void onFermetureProjet()
	{
		SocketManager.closeAll();
	}

	@Override
	public void onLowMemory()
	{
	}

}
