package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.database.hf.FichierHF;

public interface FileBinder
{

   public void binderFichier( FichierHF HFFichier, boolean estMaitre );

}
