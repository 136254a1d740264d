package fr.pcsoft.wdjava.speech;

final class TtsProjectListener implements fr.pcsoft.wdjava.core.application.ProjectListener {
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see fr.pcsoft.wdjava.core.application.ProjectListener#onFermetureProjet()
	 */
	@Override
	public void onFermetureProjet() {
		if (TextToSpeechManager.engine != null) {
			TextToSpeechManager.engine.shutdown();
			TextToSpeechManager.engine = null;
		}
	}
	
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see fr.pcsoft.wdjava.core.application.ProjectListener#onChangementTitre(java.lang.String)
	 */
	@Override
	public void onChangementTitre(String title) {
	}
	
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see fr.pcsoft.wdjava.core.application.ProjectListener#onCharsetChanged(java.lang.String)
	 */
	@Override
	public void onCharsetChanged(String isoCode) {
	}
	
	
	/**
	 * {@inheritDoc}
	 * 
	 * @see fr.pcsoft.wdjava.core.application.ProjectListener#onLowMemory()
	 */
	@Override
	public void onLowMemory() {
	}
	
}
