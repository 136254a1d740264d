package fr.pcsoft.wdjava.database.hf.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.binding.ValueHolder;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.database.hf.HFItem;
import fr.pcsoft.wdjava.database.hf.HFDataSource;

/**
 * Interface générique des classes qui représentent une liaison entre un composant et une
 * rubrique HF.
 * <p>
 */
public interface Binding extends ValueHolder {

	/**
	 * Retourne la valeur associée à la rubrique de la liaison.
	 * <p>
	 * @return L'objet associé à la rubrique HF. 
	 */
	@Override
	public WDObjet getValue();
	
	/**
	 * Retourne le parcours associé à la liaison.
	 * <p>
	 * @param readOnly Indicateur de parcours en lecture seule. Valeur à <code>true</code>
	 *                   si le parcours est en lecture seule, <code>false</code> sinon.
	 * @param where Clause de sélection du parcours. Si vide, le parcours
	 *               sera effectué sur tout le fichier.
	 * @param field Rubrique servant au filtre du parcours. Si inférieur ou égal à 0,
	 *               le parcours sera effectué sur tout le fichier.
	 * @return Le parcours, ou <code>null</code> si le fichier ou la rubrique est introuvable.
	 */
	public IWDParcours browse(boolean readOnly, String where, int field) ;	

	/**
	 * Modifie le fichier de la liaison.
	 * <p>
	 * @param source Nom du fichier HF lié à la liaison.
	 */
	public void setFileName(String source);
	

	/**
	 * Indique si la source HF désignée par le nom donné correspond au fichier
	 * de la liaison.
	 * <p>
	 * @param field Nom à rechercher.
	 * @return <code>true</code> si la source correspond au fichier de la liaison, sinon <code>false</code>.
	 */
	public boolean exists(String field);

	/**
	 * Modifie la rubrique associée à la liaison.
	 * <p>
	 * @param name Nom de la rubrique HF associée à la liaison.
	 */
	public void setFieldName(String name);

	/**
	 * Retourne la rubrique associée à la liaison.
	 * <p>
	 * @return La rubrique liée à la liaison. Cette méthode peut retourner <code>null</code> si la
	 *          liaison ne peut trouver la rubrique associée.
	 */
	public HFItem getItem();

	/**
	 * Retourne le nom de la rubrique associée à la liaison.
	 * <p>
	 * @return Le nom de la rubrique associée à la liaison. Cette méthode peut retourner <code>null</code> si la
	 *                    liaison n'est associée à aucune rubrique HF.
	 */
	public String getFieldName();

	/**
	 * Retourne la rubrique courante de la liaison.
	 * <p>
	 * @return La rubrique courante de la liaison. Cette méthode peut retourner <code>null</code> si la
	 *                     liaison ne peut pas trouver de rubriques courante.
	 */
	public HFItem getCurrentItem();
	
	/**
	 * Retourne l'objet associé au fichier ou à la requête HF de la liaison.
	 * <p>
	 * @return L'objet associé au fichier HF de la liaison, <code>null</code> si celui-ci
	 *          n'existe pas.
	 */
	public HFDataSource getFile();

	/**
	 * Retourne le nom du fichier HF associée à la liaison.
	 * <p>
	 * @return Le nom du fichier HF associée à la liaison.
	 *          Cette méthode peut retourner <code>null</code> si la liaison n'est associée à aucun fichier HF.
	 */
	public String getFileName();
	
	
	/**
	 * Indique si le binding est en lecture seule.
	 * <p>
	 * @return <code>true</code> si le binding est en lecture seule, <code>false</code>
	 *          si sa valeur peut être modifiée.
	 */
	public boolean isReadOnly();
	
}
