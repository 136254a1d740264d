/*
 * Callback for binding a data source configuration, flagged as master or not.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.database.hf.SourceConfig;

public interface FileBinder
{

   public void binderFichier( SourceConfig HFFichier, boolean estMaitre );

}
