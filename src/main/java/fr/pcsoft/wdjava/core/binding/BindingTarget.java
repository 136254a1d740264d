package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.erreur.WDException;

/**
 * Description de l'interface d'un binding .
 * 
 */
public interface BindingTarget<T>
{

   /**
    * La proprieté références a changé par nom.
    * 
    * @param newName --> nouvelle valeur de la proprieté.
    */

   void setName( String newName );

   /**
    * La proprieté référence a changé par index.
    * 
    * @param newIndex Nouvelle valeur de la proprieté.
    */
   void setIndex( int newIndex );

   /**
    * @return true si le binding est valid .
    */
   boolean isValid();

   /**
    * Accesseur sur l'objet de la collection .
    * 
    * @param num index de l'objet à récupérer.
    * @return l'objet de la collection.
    */
   Object getItem( int num );

   /**
    * Le chemin référencé a changé.
    * 
    * @param newPath nouveau chemin.
    */
   void setPath( String newPath );

   /**
    * @return true si le binding est associé avec une source de données .
    */
   boolean isBound();

   /**
    * @return true si binding prêt.
    */
   boolean isReady();

   /**
    * Récupère le nombre d'objets lié à la source de données connecté au binding.
    * 
    * @return la taille de la collection.
    */
   int size();

   void detach();

   void reset();

   /**
    * Récupére le chemin spécifié.
    * 
    * @return le chemin.
    */
   String getPath();

   /**
    * Recharge les données depuis la source.
    * 
    * @throws WDException en cas d'erreur.
    */
   void refresh() throws WDException;

   void clear();

   /**
    * @return le composant associé au binding .
    */
   T getTarget();

   void update();

   void apply();

   /**
    * Retourne le nombre d'entité à afficher dans le composant.
    * 
    * @return Le nombre d'entité à afficher dans le composant.
    */
   int getCount();

   /**
    * Retourne la location (path) courante.
    * 
    * @return la location (path) courante.
    */
   Location getLocation();

   WDObjet fetch( ValueHolder holderObject );

   
}
