package fr.pcsoft.wdjava.ui.grille.chargement;

import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.erreur.WDException;
import fr.pcsoft.wdjava.core.utils.PeriodicTask;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.HFRow;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.handle.DatabaseException;
import fr.pcsoft.wdjava.jni.WDJNIException;
import fr.pcsoft.wdjava.ui.champs.BindableListField;
import fr.pcsoft.wdjava.ui.champs.BoundListItem;
import fr.pcsoft.wdjava.ui.champs.ListItem;
import fr.pcsoft.wdjava.ui.grille.ItemSource;
import fr.pcsoft.wdjava.ui.hyperfile.HFBaseCursor;
import fr.pcsoft.wdjava.ui.utils.EventLoop;

/**
 * Binds a list field to an HF source, counting records either directly or through a background
 * load task that updates position and scroll height.
 */
public abstract class AbstractGridBinding extends HFBaseCursor implements ItemSource<HFRow> {

    /**
     * Unused in the code shown.
     */
    static protected final int BATCH_SIZE = 100;
    static protected final int STEP = 1;

    // Référence du champ
    protected BindableListField champList;
    protected boolean busy = false;
    private PeriodicTask loadTask = null;

    public AbstractGridBinding(BindableListField champList) {
        super();
        this.champList = champList;
    }

    /**
     * Only one load task exists at a time; every new count cancels the previous one first.
     */
    final void cancelLoadTask() {
        if (loadTask != null) {
            if(loadTask.isRunning()) {
                loadTask.stop();
            }
            loadTask = null;
        }
    }

    @Override
    protected long getCount() {
        if(hfSource==null) {
            return 0;
        }
        // On-demand sources are counted progressively; a preliminary count is returned now and the
        // task updates it later.
        if(hfSource.isLoadedOnDemand()) {
            // Comptage progressif
            cancelLoadTask();

            // Reset because the load tasks add to position from zero.
            position = 0;
            try
            {
                if(hfSource.isRequete()) {
                    if (hfSource.getDriver().isCountSupported(hfSource.getFileHandle())) {
                        // On vérifie que le Count à été remonté par le driver
                        long loc = hfSource.getDriver().getRecordCount(hfSource.getFileHandle());
                        // A positive count from the driver is final; otherwise counting moves to a
                        // deferred task, and abs returns the partial count meanwhile.
                        if(loc >0) {
                            loc = hfSource.count(1,"",null,true);
                            position = (int) loc;
                        }
                        else {
                            // Sinon, on compte dans une tâche différée
                            loadTask = new CountLoadTask(this, 300);
                            loadTask.startAfter(300);
                        }
                        return Math.abs(loc);
                    }
                    else {
                        // Chargement avec polling
                        loadTask = new PollLoadTask(this, 100);
                        loadTask.start();
                        return position;
                    }
                }
                else {
                    if(!hfSource.getDriver().hasFilter(hfSource.getFileHandle(),currentRecord.getItemHandle())) {
                        // Comptage direct
                        return hfSource.count(0,"",null,true);
                    }
                    else {
                        // Chargement a la volée
                        long nbLignes = hfSource.getDriver().prefetch(hfSource.getFileHandle(),currentRecord.getItemHandle(),1000,2);
                        // A short first prefetch means all rows are already known, so no task is
                        // started.
                        if(nbLignes<1000) {
                            if(nbLignes==0) {
                                // Aucune ligne préchargée : on tente une lecture
                                hfSource.read(currentRecord,true,true,16384L);
                                if(!hfSource.isOut()) {
                                    return 1;
                                }
                                else {
                                    return 0;
                                }
                            }

                            // On ne peut pas avoir un nombre inférieur à 0
                            return Math.max(0, nbLignes + 1);
                        }

                        // Polling
                        loadTask = new RowLoadTask(this, 300);
                        loadTask.startAfter(300);
                        // One more than prefetched is returned, e.g. 1000 rows give 1001, so a
                        // next row is assumed and the scroll can continue.
                        return nbLignes+1;

                    }
                }
            } catch (DatabaseException e) {
                WDErreurManager.reportError(e);
            } catch (WDJNIException e) {
                WDHF_Manager.handleJNIException(e,hfSource.getDriver());
            }
            return 0;
        }
        else {
            return super.getCount();
        }
    }

    abstract protected boolean isReversed();

    abstract public int getCurrentPage();

    abstract protected void resetState();

    /**
     * Items on the last row: 10 records with 4 per row give 2; an exact multiple gives a full row.
     */
    protected int getItemsInLastRow() {
        int iNbColCount = champList.getMaxItemCountPerRow();
        int iCol = getRecordIndex() % iNbColCount;
        if(iCol == 0) {
            iCol = iNbColCount;
        }
        return iCol;
    }

    /**
     * Appelée après un changement de la source.
     */
    abstract protected void onItemsChanged();

    protected int getLastSourcePosition() {
        return getSourcePosition(champList.getModelItemCount() - 1);
    }

    protected int getFirstSourcePosition() {
        return getSourcePosition(0);
    }

    /**
     * Rows are rounded up: 10 records with 4 per row and height 50 give 3 rows, 150.
     */
    protected int getTotalHeight() {
        return (int) (Math.ceil((double) getRecordIndex() / champList.getMaxItemCountPerRow())) * champList.getElementHeight();
    }

    /**
     * Returns -1 for items not bound to a record, which callers treat as no position.
     */
    protected int getSourcePosition(int iPositionModele) {
        ListItem item = champList.getItemAt(iPositionModele);
        if (item instanceof BoundListItem) {
            return ((BoundListItem) item).getRecordPosition();
        } else {
            return -1;
        }
    }

    abstract public int getScrollOffset();

    abstract public void setScrollHeight(int nHeight);

    abstract protected void refreshBindings();

    abstract protected void clearBindings();

    @Override
    public void onSelectionChanged(int iIndexElement, int Nature, boolean bSelectionMultiple) {
        if (champList.isChangeSourcePositionOnSelection()) {
            int pos = getSourcePosition(iIndexElement);
            if (pos >= 0) {
                if (hfSource != null) {
                    hfSource.goTo(pos, 2);
                }
            }
        }
    }

    @Override
    public void setBusy(boolean bActif) {
        busy = bActif;
    }

    abstract protected void updateSelection(boolean bRebuild, boolean bForceRegenerate);

    @Override
    public boolean deleteRecordAt(int iIndexElement, int Nature) {
        int iPosition = getSourcePosition(iIndexElement);
        // Position 0 and negative positions are not deleted.
        if (iPosition > 0) {
            // Déverouilage
            setLock(iPosition, false);

            // A nonzero Nature moves by that many records before deleting, forward when positive.
            if (Nature != 0) {
                hfSource.skip(currentRecord, Nature > 0, true, Math.abs(Nature), 0);
            }
            if (hfSource.deleteCurrent()) {
                // Relecture sur la rubrique courante, puis restauration de la rubrique sauvegardée
                ColumnInfo info2Save = hfSource.getCurrentColumn();
                hfSource.setCurrentColumn(currentRecord);
                hfSource.readCurrent(0L, 0L);
                hfSource.setCurrentColumn(info2Save);
                position--;
                return true;
            }
        }
        return false;
    }

    @Override
    public int waitForCount(boolean bAttendre) {
        if (bAttendre && loadTask != null) {
            // Attente de la fin du chargement différé
            while (loadTask != null && loadTask.isRunning()) {
                EventLoop.processEvents(-1);
            }
        }
        return getLoadedCount();
    }

    abstract public int countItems(boolean first,boolean bOneTimeOnly);

    /**
     * détruit dans le binding le nombre d'éléments demandés par la limite inférieure ou supérieure des items du champs et revoie la valeur consomée.<br>
     * @param iNbSupprimer le nombre d'items à détruire depuis la limite.<br>
     * @param bSupprimerIniDepuisDebut si vrai détruit depuis le début sinon depuis la fin.<br>
     * @return le nombre d'items effectivement détruits
     */
    public int removeItems(int iNbSupprimer, boolean bSupprimerIniDepuisDebut) {
        // Sauvegarde de l'état de sélection par programmation
        boolean playMultiTmp = champList.isSelectionParProgrammation();
        champList.setSelectionParProgrammation(true);

        int iNbSupprimes = 0;

        try {
            // Pour chaque item demandé ou tant qu'il y a des items à supprimer
            for(iNbSupprimes = 0;iNbSupprimes < iNbSupprimer && champList.getModelItemCount() > 0;iNbSupprimes++) {
                int iPositionSupprimer = (!bSupprimerIniDepuisDebut) ? (champList.getModelItemCount() - 1) : 0;
                Integer iPosition = new Integer(getSourcePosition(iPositionSupprimer));
                if (iPosition.intValue() >= 0) {
                    goToRecord(iPosition);
                }
                champList.removeBindingItemAt(iPositionSupprimer);
            }
        } finally {
            // On restaure l'état de sélection par programmation.
            champList.setSelectionParProgrammation(playMultiTmp);
        }
        return iNbSupprimes;
    }

    protected void setItemValueAt(int iIndex, int iPosition) {
        ListItem element = champList.addBindingItem(iIndex);
        if (element != null) {
            ((BoundListItem) element).setRecordPosition(iPosition);
        }
    }

    @Override
    public boolean setFirstRecordName(String sRecName) {
        boolean bOk = super.setFirstRecordName(sRecName);
        if (bOk) {
            if (champList.isExecPCodeInit() && (firstRecord != null)) {
                // Mise à jour de chaque item du modèle
                for (int iEnr = 0; iEnr < champList.getModelItemCount(); iEnr++) {
                    int iPos = getSourcePosition(iEnr);
                    if (iPos != -1) {
                        // Positionnement sur l'enregistrement
                        hfSource.goTo(iPos, 2);
                        // Mise a jour des composants
                        champList.setItemStoredValue(iEnr, firstRecord.getValeur());
                    }
                }
            }
        }
        return bOk;
    }

    public int getVisibleItemCount(boolean b) {
        int iNbColCount = champList.getMaxItemCountPerRow();
        // With b the last page counts only the items on its last row; either way the result never
        // exceeds the record count.
        int iCount = Math.min( b ? ((getCurrentPage() - 1) * iNbColCount + getItemsInLastRow()) : (getCurrentPage() *
                iNbColCount),getRecordIndex());
        return iCount;
    }

    @Override
    public boolean deleteItem(int iIndex) {
        return deleteRecordAt(iIndex, 0);
    }

    @Override
    public boolean setSecondRecordName(String recName) {
        boolean bOk = super.setSecondRecordName(recName);
        if (bOk) {
            if(champList.isExecPCodeInit()) {
                regenerate("I");
            }

            return true;
        }
        return false;
    }

    @Override
    public boolean isItemVisible(int iElement) {
        int start = getScrollOffset();
        if(iElement < start) {
            return false;
        }
        // An element is visible when inside the half-open range from the scroll offset to the
        // offset plus the visible count.
        int end = start + getVisibleItemCount(isReversed());
        return (iElement < end);
    }

    @Override
    public boolean openSource(String sFile) throws WDException {
        boolean bOk = super.openSource(sFile);
        if (bOk) {
            champList.initLiaisonsBinding();
            if (champList.isExecPCodeInit()) {
                regenerate("I");
            }
        }
        return bOk;
    }

    @Override
    public boolean setLastRecordName(String sRecName) {
        boolean bOk = super.setLastRecordName(sRecName);
        onItemsChanged();
        return bOk;
    }

    @Override
    public void load() throws WDException {
        super.load();
        if (hfSource != null) {
            champList.initLiaisonsBinding();
            refreshBindings();
        }
    }

    @Override
    public boolean setCurrentRecordName(String sRecName) {
        boolean bOk = super.setCurrentRecordName(sRecName);
        if (bOk) {
            if(champList.isExecPCodeInit()) {
                regenerate("I");
            }

            return true;
        }
        return false;
    }

    @Override
    public void invalidate() {
        super.invalidate();
        onItemsChanged();
    }

    @Override
    public void release() {
        super.release();
        // The task is cancelled before champList is cleared, since the tasks read it.
        cancelLoadTask();
        champList = null;
    }

    @Override
    public boolean isBusy() {
        return busy;
    }

    /** The records counted so far. */
    public int getLoadedCount() {
        return position;
    }

    /** The list's items, one per record. */
    public int getItemCount() {
        return position;
    }

    /** The items are made again, from the first one shown. */
    protected void regenerate(String mode) {
        scrollTo(getScrollOffset());
    }

    /** Shows the items from that index of the model, loading the missing ones. */
    protected void displayFrom(int index) {
        scrollTo(index);
    }

    /** The index in the model of the current record's item, -1 when it is not loaded. */
    public int getNavigationIndex() {
        return findItemIndex(true);
    }

    /** From the current record, the index of its item (-1 when it is not loaded); else from the first item, 0. */
    protected int findItemIndex(boolean fromCurrent) {
        if (!fromCurrent) {
            return 0;
        }
        int recordNumber = getRecordNumber();
        for (int i = 0; i < champList.getModelItemCount(); i++) {
            if (getSourcePosition(i) == recordNumber) {
                return i;
            }
        }
        return -1;
    }

    /** The items a batch loads: a page. */
    protected int getLoadCount() {
        return getVisibleItemCount(false);
    }

    /** Adds up to max items from that index: the current record's, then the next ones'; the last one added stays current. */
    protected void loadItems(int index, int max) {
        for (int i = 0; i < max && !hfSource.isOut(); i++) {
            if (i > 0) {
                hfSource.readNext(currentRecord, forward, true, 1L, 0L);
            }
            if (!hfSource.isOut()) {
                setItemValueAt(index + i, getRecordNumber());
            }
        }
    }

}
