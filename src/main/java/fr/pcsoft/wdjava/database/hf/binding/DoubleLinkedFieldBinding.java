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
 * Représente une liaison triplement indirectionée avec une rubrique quelconque.
 * <p>
 */
public class DoubleLinkedFieldBinding extends LinkedFieldBinding {


	/**
	 * Séparateur des éléments d'une liaison.
	 */
	private static final String separator = decodeString(toKeyChars(""));
	
	
	/**
	 * Fichier HF tertiaire de la liaison.
	 */
	protected String tertiaryFile = null;
	
	/**
	 * Rubrique HF servant de clé pour le fichier tertiaire.
	 */
	protected String tertiaryKeyField = null;
	
	/**
	 * Rubrique HF du fichier tertiaire servant à obtenir la valeur souhaitée.
	 */
	protected String tertiaryValueField = null;
	
	
	/**
	 * Constructeur.
	 * <p>
	 * @param name Clé de la liaison de la rubrique.
	 * @param link Clé de la liaison secondaire.
	 * @param indirect Clé de la liaison tertiaire.
	 */
	public DoubleLinkedFieldBinding(String name, String link,String indirect) {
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
						if(indirect != null) {
							keys = indirect.split(separator);
							if(keys.length>2) {
								tertiaryFile = StringUtils.normalize(keys[0].toLowerCase());
								tertiaryKeyField = StringUtils.normalize(keys[1].toLowerCase());
								tertiaryValueField = StringUtils.normalize(keys[2].toLowerCase());
							}
						}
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
	 * @param indirect Nom de la rubrique clé du fichier secondaire.
	 * @param value Nom de la rubrique valeur du fichier secondaire.
	 * @param tertiary Nom du fichier tertiaire.
	 * @param indirectTertiary Nom de la rubrique clé du fichier tertiaire.
	 * @param valueTertiary Nom de la rubrique de destination.
	 */
	public DoubleLinkedFieldBinding(String source,String field,String secondary,String indirect,String value,
			String tertiary,String indirectTertiary,String valueTertiary) {
		super();
		fileName = source;
		fieldName = field;
		secondaryFile = secondary;
		keyField = indirect;
		valueField = value;
		tertiaryFile = tertiary;
		tertiaryKeyField = indirectTertiary;
		tertiaryValueField = valueTertiary;
	}




	/**
	 * Retourne le fichier secondaire de la liaison. 
	 * <p>
	 * @return Le fichier secondaire ou <code>null</code> si celui-ci n'a pas
	 *          pu être trouvé.
	 */
	private SourceConfig getSecondaryFile() {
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
	
	/**
	 * Décode une chaîne de caractères.
	 * <p>
	 * @param b Les caractères à décoder.
	 * @return La chaîne de caractères décodée.
	 */
	private static String decodeString(char[] b) {
		int length = b.length;

		for(int i=0;length>i;i++) {
			int decoder = 0;
			switch(i%5) {
				case 0: 
					decoder = 0x7E;
					break;
				case 1: 
					decoder = 0x20;
					break;
				case 2: 
					decoder = 0x44;
					break;
				case 3: 
					decoder = 0x66;
					break;					
					
				default:
					decoder = 0x3C;
					break;
			}
			
			b[i] = (char)(b[i] ^ decoder);
		}

		return new String(b).intern();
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
			b[0] ^= 0x3C;
		}
		return b;
	}
	

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.core.binding.ValueHolder#getValue()
	 */
	@Override
	public WDObjet getValue() {
		WDObjet value = null;
		SourceConfig hf = (SourceConfig)getFile();
		if(hf != null) {
			ColumnInfo field = (ColumnInfo)hf.getRubriqueSansCasseNiAccent(this.fieldName);
			if(field != null) {
				SourceConfig secondaryHf = getSecondaryFile();
				if(secondaryHf != null) {
					ColumnInfo indirectField = (ColumnInfo)secondaryHf.getRubriqueSansCasseNiAccent(keyField);
					if(indirectField != null) {
						ColumnInfo secondaryField = (ColumnInfo)secondaryHf.getRubriqueSansCasseNiAccent(valueField);
						if(secondaryField != null) {
							SourceConfig tertiaryHf = (SourceConfig)getFileObject();
							if(tertiaryHf != null) {
								ColumnInfo keyField = (ColumnInfo)tertiaryHf.getRubriqueSansCasseNiAccent(tertiaryKeyField); 
								if(keyField != null) {
									ColumnInfo tertiaryField = (ColumnInfo)tertiaryHf.getRubriqueSansCasseNiAccent(tertiaryValueField);
									if(tertiaryField != null) {
										int bufferIndex = 0;
										int indirectBufferIndex = secondaryHf.saveBuffer(indirectField);
										WDObjet obj = field.getValeur();
										if(secondaryHf.search(indirectField, obj, true, true, 0L)
												&& secondaryHf.isFound()) {
											bufferIndex = tertiaryHf.saveBuffer(keyField);
											if(tertiaryHf.search(keyField, secondaryField.getValeur(), true, true, 0L) && tertiaryHf.isFound()) {
												value = tertiaryField.getValeur();
											} 

											if(bufferIndex >= 0) {
												WDHF_Manager.restoreBuffer(bufferIndex,0);
											}
										} else if(isEmptyValue(obj)) {
											value = new WDChaine();
										}

										if(indirectBufferIndex >= 0) {
											WDHF_Manager.restoreBuffer(indirectBufferIndex,0);
										}

										if(value != null) {
											return value;
										}
									}
								}
							}
						}
					}
				}
			}
		}

		return placeholder;		
	}



	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.LinkedFieldBinding#reset()
	 */
	@Override
	public void reset() {
		super.reset();
		tertiaryFile = null;
		tertiaryKeyField = null;
		tertiaryValueField = null;
	}


	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.LinkedFieldBinding#setFieldName(java.lang.String)
	 */
	@Override
	public void setFieldName(String name) {
		tertiaryValueField = StringUtils.normalize(name.toLowerCase());
		this.setActive(hasColumn(name));
		displayName = null;
	}


	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.LinkedFieldBinding#getFieldName()
	 */
	@Override
	public String getFieldName() {
		return tertiaryValueField;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.LinkedFieldBinding#getCurrentItem()
	 */
	@Override
	public HFItem getCurrentItem() {
		SourceConfig file = (SourceConfig)getFileObject();
		if(file != null) {
			return file.getRubriqueSansCasseNiAccent(tertiaryValueField);
		}
		return null;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.LinkedFieldBinding#isReadOnly()
	 */
	@Override
	public boolean isReadOnly() {
		return true;
	}

	/* (non-Javadoc)
	 * @see fr.pcsoft.wdjava.database.hf.binding.LinkedFieldBinding#getFileObject()
	 */
	@Override
	public HFDataSource getFileObject() {
		SourceConfig source = WDHF_Contexte.getInstance().getFile(tertiaryFile); 
		if(source != null) {
			return source;
		}
		
		HFQuery query = WDHF_Contexte.getInstance().getQuery(tertiaryFile);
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
		.append(valueField).append("\t") //$NON-NLS-1$
		.append(tertiaryFile).append("").append(tertiaryKeyField).append("").append(tertiaryValueField);
		return buffer.toString(); 
	}

} // class DoubleLinkedFieldBinding
