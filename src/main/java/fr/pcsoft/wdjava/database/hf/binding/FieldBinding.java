package fr.pcsoft.wdjava.database.hf.binding;

import fr.pcsoft.wdjava.core.WDIndirection;
import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.parcours.IWDParcours;
import fr.pcsoft.wdjava.core.parcours.hf.WDParcoursFichier;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.HFItem;
import fr.pcsoft.wdjava.database.hf.HFDataSource;
import fr.pcsoft.wdjava.database.hf.SourceConfig;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;

/**
 * Représente une liaison standard avec une rubrique d'un fichier ou requête HF.
 * <p>
 */
public class FieldBinding implements Binding {


	/**
	 * Séparateur des éléments d'une liaison.
	 */
	private static final String separator = decodeString(toKeyChars("")); //$NON-NLS-1$


	/**
	 * Libellé d'affichage de la liaison.
	 */
	protected String displayName;

	/**
	 * Nom du fichier ou de la requête HF associée à la liaison. 
	 */
	protected String fileName = null;

	/**
	 * Nom de la rubrique associée à la liason.
	 */
	protected String fieldName = null;

	/**
	 * Indicateur de liaison active.
	 */
	private boolean enabled = true;


	/**
	 * Constructeur.
	 */
	public FieldBinding() {
		super();
	}

	/**
	 * Constructeur.
	 * <p>
	 * @param value Clé de la liaison.
	 */
	public FieldBinding(String value) {
		super();
		if(value != null) {
			String[] keys = value.split(separator);
			String fieldName;
			if(keys.length>1) {
				fileName = StringUtils.normalize(keys[0].toLowerCase());
				fieldName = keys[1];
			} else {
				final ColumnInfo field = (ColumnInfo)WDIndirection.get2(value,6);
				if(field == null) {
					return;
				}
				fileName = StringUtils.normalize(field.getSource().getName().toLowerCase());
				fieldName = field.getName();
			}

			this.fieldName = StringUtils.normalize(fieldName.toLowerCase());
		}
	}

	/**
	 * Constructeur.
	 * <p>
	 * @param file Nom du fichier HF.
	 * @param field Nom de la rubrique HF.
	 */
	public FieldBinding(String file,String field) {
		super();
		fileName = file;
		fieldName = field;
	}




	/**
	 * Décode une chaîne de caractères.
	 * <p>
	 * @param bytes Les caractères à décoder.
	 * @return La chaîne de caractères décodée.
	 */
	private static String decodeString(char[] bytes) {
		int length = bytes.length;

		for(int i=0;length>i;i++) {
			int decoder = 0;
			switch(i%5) {
				case 0: 
					decoder = 0x20;
					break;
				case 1: 
					decoder = 0x7C;
					break;
				case 2: 
					decoder = 0xD;
					break;
				case 3: 
					decoder = 0x7F;
					break;					
					
				default:
					decoder = 0x7D;
					break;
			}
			
			bytes[i] = (char)(bytes[i] ^ decoder);
		}

		return new String(bytes).intern();
	}	

	/**
	 * Retourne les caractères d'une chaîne de caractères, le premier
	 * étant transformé si la chaîne en compte moins de deux.
	 * <p>
	 * @param str La chaîne de caractères à convertir.
	 * @return Les caractères correspondants.
	 */
	private static char[] toKeyChars(String str) {
		final char[] b = str.toCharArray();
		if(b.length==1) {
			b[0] ^= 0x7D;
		}
		return b;
	}



	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.binding.ValueHolder#getValue()
	 */
	@Override
	public WDObjet getValue() {
		HFItem field = getItem();
		if(field != null) {
			return ((WDObjet)field).getValeur();
		} else {
			return placeholder;
		}
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.Binding#browse(boolean, java.lang.String, int)
	 */
	@Override
	public IWDParcours browse(boolean readOnly,String where,int fieldFilter) {
		IWDParcours traversal = null;

		SourceConfig hf = (SourceConfig)getFile();
		ColumnInfo hfField = (ColumnInfo)getItem();
		if(hf != null && hfField != null) {
			if(hf.isRequete()) {
				HFQuery keySource = (HFQuery)hf;
				if(!keySource.isExecuted()) {
					// On initialise les résultats de la requête
					keySource.execute("",0,null,false);
				}
			}
			if(StringUtils.isNullOrEmpty(where) || fieldFilter<=0) {
				traversal = WDParcoursFichier.pourTout(hf,(ColumnInfo)hfField,readOnly);
			} else {
				traversal = WDParcoursFichier.pourTout(hf,(ColumnInfo)hfField,new WDChaine(where),fieldFilter,readOnly);
			}
		}

		return traversal;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.binding.ValueHolder#load(fr.pcsoft.wdjava.core.WDObjet)
	 */
	@Override
	public void load(WDObjet value) {
		if(!isReadOnly()) {
			HFItem hfField = getItem();
			if(hfField != null) {
				((WDObjet)hfField).setValeur(value);
			}
		}
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.binding.ValueHolder#setActive(boolean)
	 */
	@Override
	public void setActive(final boolean b) {
		enabled = b;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.binding.ValueHolder#matches(java.lang.String)
	 */
	@Override
	public boolean matches(String location) {
		return exists(location);
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.binding.ValueHolder#save(fr.pcsoft.wdjava.core.WDObjet)
	 */
	@Override
	public void save(WDObjet value) {
		value.setValeur(getValue());
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.Binding#setFileName(java.lang.String)
	 */
	@Override
	public void setFileName(String name) {
		fileName = StringUtils.normalize(name.toLowerCase());
		this.setActive(getFile() != null);
		displayName = null;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.binding.ValueHolder#isActive()
	 */
	@Override
	public boolean isActive() {
		return enabled;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.binding.ValueHolder#reset()
	 */
	@Override
	public void reset() {
		fileName = null;
		fieldName = null;
		displayName = null;
	}

	/**
	 * Indique si un objet de type <code>WDObjet</code> est vide.
	 * <p>
	 * Les objets dont la valeur est <code>null</code>, un nombre égal à 0 ou une chaine vide sont
	 * considérés comme vide.
	 * <p>
	 * @param obj Objet dont on doit déterminer l'aptitude à être considéré comme vide.
	 * @return <code>true</code> si l'objet est considéré vide, <code>false</code> sinon.
	 */
	protected final boolean isEmptyValue(WDObjet obj) {
		boolean res = true;
		if(obj != null) {
			if(obj.isNull()) {
				return true;
			}

			if(obj.isNumerique() && obj.getDouble() == 0)
				return true;

			if(obj.getString().equals("")) //$NON-NLS-1$
				return true;

			res = false;
		}
		return res;
	}


	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.Binding#exists(java.lang.String)
	 */
	@Override
	public boolean exists(final String fieldsNames) {
		if( fieldsNames == null || fieldsNames.equals("")) { //$NON-NLS-1$
			return false;
		}
		
		final SourceConfig hf = WDHF_Contexte.getInstance().findSource(fieldsNames, false);
		return (hf != null && StringUtils.normalize(hf.getName()).equalsIgnoreCase(StringUtils.normalize(getFileName())));
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.binding.ValueHolder#getPath()
	 */
	@Override
	public String getPath() {
		if(displayName != null) {
			return displayName;
		} else {
			return getKey();
		}
	}




	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.Binding#setFieldName(java.lang.String)
	 */
	/** The file or query that getFileObject gives is there and has the item: a binding to it is active. */
	protected final boolean hasColumn(String name) {
		HFDataSource file = getFileObject();
		return file != null && ((SourceConfig)file).getRubriqueSansCasseNiAccent(name) != null;
	}

	@Override
	public void setFieldName(String name) {
		fieldName = StringUtils.normalize(name.toLowerCase());
		this.setActive(hasColumn(name));
		displayName = null;
	}


	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.Binding#getItem()
	 */
	@Override
	public HFItem getItem() {
		SourceConfig file = (SourceConfig)getFile();
		if(file != null) {
			return file.getRubriqueSansCasseNiAccent(fieldName);
		}
		return null;
	}



	/**
	 * Modifie le libellé d'affichage de la liaison.
	 * <p>
	 * @param name Libellé d'affichage.
	 */
	public void setDisplayName(String name) {
		displayName = name;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.Binding#getFieldName()
	 */
	@Override
	public String getFieldName() {
		return fieldName;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.Binding#getCurrentItem()
	 */
	@Override
	public HFItem getCurrentItem() {
		return getItem();
	}



	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.Binding#getFile()
	 */
	@Override
	public final HFDataSource getFile() {
		SourceConfig source = WDHF_Contexte.getInstance().getFile(fileName);
		if(source != null) {
			return source;
		}

		HFQuery query = WDHF_Contexte.getInstance().getQuery(fileName);
		if(query != null) {
			return query;
		}

		return null;
	}

	/**
	 * Retourne le fichier ou la requête HF dont provient la valeur de la liaison.
	 * <p>
	 * @return Le fichier ou la requête HF, <code>null</code> s'il n'existe pas.
	 */
	public HFDataSource getFileObject() {
		return getFile();
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.Binding#getFileName()
	 */
	@Override
	public final String getFileName() {
		return fileName;
	}


	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.Binding#isReadOnly()
	 */
	@Override
	public boolean isReadOnly() {
		return false;
	}

	/**
	 * Retourne la clé textuelle de la liaison.
	 */
	protected String getKey() {
		return fileName + "" + fieldName;
	}

} // class FieldBinding
