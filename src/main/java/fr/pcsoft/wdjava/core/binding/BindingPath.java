/*
 * Turns one textual binding path into BindingNode objects and acts as a ValueHolder over them.
 * Nodes are built lazily by parseNodes on the first getNode, load or save, and each node looks up
 * its objects at that moment. load and save forward the holder to every node in order. reset
 * releases every node and forgets the path.
 */
package fr.pcsoft.wdjava.core.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.utils.StringUtils;

import java.util.LinkedList;
import java.util.Locale;

/**
 * Defini le comportement d'un chemin de binding .
 * <br>
 * La chaine du chemin détermine tous les nodes qui le composent .
 * 
 */
public class BindingPath
   implements ValueHolder
{

   public BindingPath(  final String path )
   {

      this.path = path;
   }

   @Override
   public WDObjet getValue()
   {
      // Returns the shared placeholder rather than a value resolved from the path.
      return placeholder;
   }

   public BindingNode getNode( final int index )
   {

      parseNodes();

      // An index at or beyond the node count gives null.
      if( nodes != null && nodes.size() > index )
         return nodes.get( index );

      return null;
   }

 
   @Override
   public void load( final WDObjet holder )
   {

       parseNodes();
       for( final BindingNode nd : nodes )
         nd.load( holder );
      
   }

   @Override
   public void setActive( final boolean value )
   {
      active = value;
   }

   @Override
   public boolean matches( String k )
   {
      // A null or empty key matches any path.
      if( StringUtils.isNullOrEmpty( k ) )
         return true;

      // Les deux chemins sont normalises avant la comparaison.
      k = StringUtils.normalize( k ).toUpperCase( Locale.ROOT );
      final String p = StringUtils.normalize( path ).toUpperCase( Locale.ROOT );
      // When the path starts with ':' and the key does not, the key gets the prefix so both forms
      // compare alike.
      if( k.charAt( 0 ) != ':' && p.startsWith( ":" ) )
         k = ":" + k;

      if( p.equals( k ) )
         return true;
      if( p.startsWith( k ) )
      {
         // Equality was ruled out above, so p is longer than k and this index exists; with p
         // ':CLIENT.NOM', key 'CLIENT' becomes ':CLIENT' and is followed by '.', true, while 'CLI'
         // is followed by 'E', false.
         final char c = p.charAt( k.length() );
         if( c == '.' || c == ':' )
            return true;

      }
      return false;
   }

   @Override
   public void save( final WDObjet holder )
   {
       parseNodes();
       for( final BindingNode nd : nodes )
         nd.save( holder );
   }

   @Override
   public boolean isActive()
   {
      return active;
   }

   @Override
   public void reset()
   {
      path = null;
      if( nodes != null )
      {
         for( final BindingNode node : nodes )
         {
            node.release();
         }

         nodes.clear();
         nodes = null;
      }

   }

   
   /**
    * Le chemin .
    */
   @Override
   public String getPath()
   {          
      return path;
   }

   public void parseNodes()
   {

      // Runs only while nodes is null; a path with no segments leaves the holder inactive.
      if( nodes == null )
      {
         nodes = new LinkedList<BindingNode>();

      
         for( String node : StringUtils.splitPath( path ) )
         {
            nodes.add( new BindingNode( node ) );
  
         }
         

       
         setActive(!nodes.isEmpty() );

      }

   }

 

   /**
    * Chaine chemin décrivant le path.
    */
   private String path;

   /**
    * Noeuds représentant le chemin.
    */
   private LinkedList<BindingNode> nodes;

   private boolean                 active = true;
}
