/*
 * Keeps prefetching a filtered file's rows on a timer, which the binding's getCount starts when
 * the first prefetch returned 1000 rows or more. Each tick adds the rows loaded to the binding's
 * position, resizes the scroll area, and fills the visible page if the model holds fewer items
 * than a page.
 */
package fr.pcsoft.wdjava.ui.grille.chargement;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.utils.PeriodicTask;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.handle.DatabaseException;
import fr.pcsoft.wdjava.jni.WDJNIException;

class RowLoadTask extends PeriodicTask {
    final AbstractGridBinding binding;

    public RowLoadTask(AbstractGridBinding grilleChargementHF, int delai) {
        super(delai);
        this.binding = grilleChargementHF;
    }

    @Override
    public void execute() {
        // The batch grows with the count: a position of 1001 asks for 1501 rows, and any position
        // up to 1000 asks for 1500.
        int iCptPrecharge = Math.max(1000,binding.position);
        try {
            long nbLignesChargees = binding.hfSource.getDriver().prefetch(binding.hfSource.getFileHandle(),
                    binding.currentRecord.getItemHandle(),
                    (long) (iCptPrecharge*1.5),
                    0);

            // Getting fewer rows than asked means the end was reached, so this tick is the last;
            // its rows are still added below.
            if(nbLignesChargees < (long) (iCptPrecharge*1.5)) {
                binding.cancelLoadTask();
            }

            binding.position += nbLignesChargees;
            binding.setScrollHeight(binding.getTotalHeight());

            // Complète l'affichage si le modèle ne remplit pas la page visible
            if(binding.position > binding.champList.getRowCount()) {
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
