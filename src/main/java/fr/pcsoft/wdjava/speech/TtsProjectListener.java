/*
 * Shuts down the shared speech engine when the project closes, so the next speech call builds a
 * new one. initEngine registers one such listener each time it creates an engine.
 */
package fr.pcsoft.wdjava.speech;

final class TtsProjectListener implements fr.pcsoft.wdjava.core.application.EcouteurProjet {
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see fr.pcsoft.wdjava.core.application.EcouteurProjet#onFermetureProjet()
	 */
	@Override
	public void onFermetureProjet() {
		// shutdownEngine does nothing when no engine is running, so a repeated close has no
		// effect.
		TextToSpeechManager.shutdownEngine();
	}
	
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see fr.pcsoft.wdjava.core.application.EcouteurProjet#onChangementTitre(java.lang.String)
	 */
	@Override
	public void onChangementTitre(String title) {
	}
	
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see fr.pcsoft.wdjava.core.application.EcouteurProjet#onCharsetChanged(java.lang.String)
	 */
	@Override
	public void onCharsetChanged(String isoCode) {
	}
	
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see fr.pcsoft.wdjava.core.application.EcouteurProjet#onLowMemory()
	 */
	@Override
	public void onLowMemory() {
	}
	
}
