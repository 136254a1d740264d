/*
 * Counts a query's records when the driver cannot count them, by skipping forward in growing steps
 * on each timer tick and adding the step to the binding's position. The record where the last full
 * step ended, kept in recIndex, anchors the next step. Once a step runs past the end, the rest is
 * counted one record at a time from that anchor and the task stops.
 */
package fr.pcsoft.wdjava.ui.grille.chargement;

import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.utils.PeriodicTask;

class PollLoadTask extends PeriodicTask {

    final AbstractGridBinding binding;
    /**
     * This is -1 until the first tick has read the first record; afterwards it holds the record
     * number where the last full step stopped.
     */
    int recIndex = -1;

    public PollLoadTask(AbstractGridBinding grilleChargementHF, int delai) {
        super(delai);
        this.binding = grilleChargementHF;
    }

    @Override
    public void execute() {
        // The record current when the tick began; the finally block unlocks it on every path.
        int enrCourantTmp = binding.getRecordNumber();
        try {
            int enrVerrou;
            long nbLus;
            if (recIndex==-1) {
                if (!binding.hfSource.read(binding.currentRecord, true, false, 16384L)) {
                    // Aucun enregistrement
                    binding.position = 0;
                    binding.cancelLoadTask();
                    binding.setScrollHeight(0);
                    return;
                }
                binding.position = 1;
                enrVerrou = binding.getRecordNumber();
                // Avance sur les 1000 premiers enregistrements
                binding.hfSource.skip(binding.currentRecord, true, false,1000,0);
                nbLus = 1000;
            }
            else {
                binding.setLock(recIndex,true);
                enrVerrou = recIndex;
                // The step grows with the count: with position 2001 it skips 3001 records (2001 *
                // 1.5, cast to long), and never fewer than 1500.
                int iCptPrecharge = Math.max(1000,binding.position);
                nbLus = (long)(iCptPrecharge*1.5);
                binding.hfSource.skip(binding.currentRecord, true, false,nbLus,0);
            }
            // Past the end the big skip overshot, so the remaining records are counted one at a
            // time from the anchor.
            if(binding.hfSource.isOut()) {
                binding.setLock(enrVerrou,false);
                binding.hfSource.goTo(enrVerrou, 0);
                // On a atteint la fin des enregistrements
                int loc = 0;
                do {
                    if(binding.hfSource.skip(binding.currentRecord, true, false,1,0)) {
                        loc++;
                    }
                }
                while(!binding.hfSource.isOut());
                binding.cancelLoadTask();
                binding.position += loc;
            }
            else {
                // A step that stays inside the records is counted as exactly nbLus records, and
                // the record it lands on becomes the next anchor.
                binding.position += nbLus;
                binding.unlock(enrVerrou);
                recIndex = binding.getRecordNumber();
            }

            binding.setScrollHeight(binding.getTotalHeight());

        }
        finally {
            if (enrCourantTmp!=-1) {binding.setLock(enrCourantTmp, false);}
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Only a tick that finished a full step leaves an anchor; an unlock failure is ignored.
        if(recIndex >= 0) {
            // Déverouilage
            try {
                binding.unlock(recIndex);
            } catch (WDException e1) {
                // Probleme lors du déverouilage
            }
        }
    }
}
