/*
 * Polls the driver on a timer, which the binding's getCount starts when no record count is
 * available yet, until the driver reports one. It then counts the source once and stops. Every run
 * stores the count in the binding's position, resizes the scroll area from it and fills the
 * visible page when the model holds fewer items than a page.
 */
package fr.pcsoft.wdjava.ui.grille.chargement;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.utils.PeriodicTask;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.handle.DatabaseException;
import fr.pcsoft.wdjava.jni.WDJNIException;

class CountLoadTask extends PeriodicTask {

    final AbstractGridBinding binding;

    public CountLoadTask(AbstractGridBinding grilleChargementHF, int delai) {
        super(delai);
        this.binding = grilleChargementHF;
    }

    @Override
    public void execute() {
        try
        {
            // On vérifie que le Count à été remonté par le driver
            long loc = binding.hfSource.getDriver().getRecordCount(binding.hfSource.getFileHandle());
            // Zero already ends the task here, even though getCount deferred on zero; a negative
            // value keeps the task running.
            if(loc>=0) {
                loc = binding.hfSource.count(1,"",null,true);
                binding.cancelLoadTask();
            }

            // A negative driver value is stored by its magnitude, e.g. -250 stores 250 while the
            // task keeps running.
            binding.position = Math.abs ((int)loc);
            binding.setScrollHeight(binding.getTotalHeight());
            // Complète l'affichage si le modèle ne remplit pas la page visible
            if(binding.position > binding.champList.getModelItemCount()) {
                if(binding.champList.getModelItemCount() < binding.getVisibleItemCount(false)) {
                    binding.displayFrom(binding.getScrollOffset());
                }
            }
        } catch (DatabaseException e) {
            WDErreurManager.reportError(e);
        } catch (WDJNIException e) {
            WDHF_Manager.handleJNIException(e,binding.hfSource.getDriver());
        }
    }
}
