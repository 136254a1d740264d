package fr.pcsoft.wdjava.database.hf.binding;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.types.WDChaine;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.database.hf.WDHF_Contexte;
import fr.pcsoft.wdjava.database.hf.WDHF_Manager;
import fr.pcsoft.wdjava.database.hf.HFItem;
import fr.pcsoft.wdjava.database.hf.HFDataSource;
import fr.pcsoft.wdjava.database.hf.SourceConfig;
import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.requete.HFQuery;

/**
 * Représente une liaison doublement indirectionnée avec une rubrique
 * d'un fichier ou d'une requête HF.
 * <p>
 */
public class LinkedFieldBinding extends FieldBinding {


	/**
	 * Séparateur des éléments d'une liaison.
	 */
	private static final String separator = decodeString(toKeyChars("")); //$NON-NLS-1$


	/**
	 * Fichier HF secondaire de la liaison.
	 */
	protected String secondaryFile = null; 

	/**
	 * Rubrique HF servant de clé pour le fichier secondaire.
	 */
	protected String keyField = null;

	/**
	 * Rubrique HF du fichier secondaire servant à obtenir la valeur souhaitée.
	 */
	protected String valueField = null;


	/**
	 * Constructeur.
	 */
	public LinkedFieldBinding() {
		super();
	}

	/**
	 * Constructeur.
	 * <p>
	 * @param name Clé de la liaison de la rubrique.
	 * @param link Clé de la liaison secondaire.
	 */
	public LinkedFieldBinding(String name, String link) {
		super();
		if(name != null) {
			String[] keys = name.split(separator);
			if(keys.length>1) {
				fileName = StringUtils.normalize(keys[0].toLowerCase());
				fieldName = StringUtils.normalize(keys[1].toLowerCase());
				if(link != null) {
					keys = link.split(separator);
					if(keys.length>2) {
						secondaryFile = StringUtils.normalize(keys[0].toLowerCase());
						keyField = StringUtils.normalize(keys[1].toLowerCase());
						valueField = StringUtils.normalize(keys[2].toLowerCase());
					}
				}
			}
		}
	}

	/**
	 * Constructeur.
	 * <p>
	 * @param source Nom du fichier de départ.
	 * @param field Nom de la rubrique de départ.
	 * @param secondary Nom du fichier secondaire.
	 * @param key Nom de la rubrique d'indirection.
	 * @param value Nom de la rubrique de destination.
	 */
	public LinkedFieldBinding(String source,String field,String secondary,String key,String value) {
		super();
		fileName = source;
		fieldName = field;
		secondaryFile = secondary;
		keyField = key;
		valueField = value;
	}




	/**
	 * Décode une chaîne de caractères.
	 * <p>
	 * @param encodedString Les caractères à décoder.
	 * @return La chaîne de caractères décodée.
	 */
	private static String decodeString(char[] encodedString) {
		int length = encodedString.length;

		for(int i=0;length>i;i++) {
			int decoder = 0;
			switch(i%5) {
				case 0:
					decoder = 0x3C;
					break;
				case 1:
					decoder = 0x34;
					break;
				case 2:
					decoder = 0x2D;
					break;
				case 3:
					decoder = 0x1F;
					break;

				default:
					decoder = 0x1D;
					break;
			}

			encodedString[i] = (char)(encodedString[i] ^ decoder);
		}

		return new String(encodedString).intern();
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
			b[0] ^= 0x1D;
		}
		return b;
	}


	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.binding.ValueHolder#getValue()
	 */
	@Override
	public WDObjet getValue() {
		WDObjet obj = null;
		SourceConfig hf = (SourceConfig)getFile();
		if(hf != null) {
			ColumnInfo field = (ColumnInfo)hf.getRubriqueSansCasseNiAccent(this.fieldName);
			if(field != null) {
				hf = (SourceConfig)getFileObject();
				if(hf != null) {
					ColumnInfo indirectField = (ColumnInfo)hf.getRubriqueSansCasseNiAccent(keyField);
					if(indirectField != null) {
						ColumnInfo secondaryField = (ColumnInfo)hf.getRubriqueSansCasseNiAccent(valueField);
						if(secondaryField != null) {
							int bufferIndex = hf.saveBuffer(indirectField);
							WDObjet value = field.getValeur();
							if(hf.search(indirectField, value, true, true, 0L)
									&& hf.isFound()) {
								obj = secondaryField.getValeur();
							} else if(isEmptyValue(value)) {
								obj = new WDChaine();
							}
							if(bufferIndex >= 0) {
								WDHF_Manager.restoreBuffer(bufferIndex,0);
							}

							if(obj != null) {
								return obj;
							}
						}
					}
				}
			}
		}

		return placeholder;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.binding.ValueHolder#reset()
	 */
	@Override
	public void reset() {
		super.reset();
		secondaryFile = null;
		keyField = null;
		valueField = null;
	}


	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.FieldBinding#setFieldName(java.lang.String)
	 */
	@Override
	public void setFieldName(String name) {
		valueField = StringUtils.normalize(name.toLowerCase());
		this.setActive(hasColumn(name));
		displayName = null;
	}


	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.FieldBinding#getFieldName()
	 */
	@Override
	public String getFieldName() {
		return valueField;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.FieldBinding#getCurrentItem()
	 */
	@Override
	public HFItem getCurrentItem() {
		SourceConfig file = (SourceConfig)getFileObject();
		if(file != null) {
			return file.getRubriqueSansCasseNiAccent(valueField);
		}
		return null;
	}


	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.FieldBinding#isReadOnly()
	 */
	@Override
	public boolean isReadOnly() {
		return true;
	}


	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.FieldBinding#getFileObject()
	 */
	@Override
	public HFDataSource getFileObject() {
		SourceConfig source = WDHF_Contexte.getInstance().getFile(secondaryFile);
		if(source != null) {
			return source;
		}

		HFQuery query = WDHF_Contexte.getInstance().getQuery(secondaryFile);
		if(query != null) {
			return query;
		}

		return null;
	}


	@Override
	protected String getKey() {
		StringBuffer buffer = new StringBuffer(fileName);
		buffer.append("").append(fieldName).append("\t") //$NON-NLS-1$
		.append(secondaryFile).append("").append(keyField).append("")
		.append(valueField);
		return buffer.toString(); 
	}


} // class LinkedFieldBinding
