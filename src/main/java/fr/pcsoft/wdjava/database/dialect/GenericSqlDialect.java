/*
 * Implements a dialect in which most operations return fixed defaults: false, null or 0. The
 * identifier, the keyword and the clause fragments come from a string table that the static
 * initializer builds once, when the class loads. Only listColumnNames and buildClause assemble
 * text, and they do it by joining those fragments with the names they are given.
 */
package fr.pcsoft.wdjava.database.dialect;

import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.Dialect;
import fr.pcsoft.wdjava.database.hf.SourceConfig;

/**
 * Dialecte SQL générique.
 */
public class GenericSqlDialect extends AbstractDialect implements Dialect {

	// Chaînes constantes, déchiffrées au chargement de la classe
	private static final String[] WLangue;
	static {
		// Constant table: each entry is transformed character by character below, then replaced in
		// place by the interned result.
		String[] chaines = { "", "", "", "", "", "" };
		for (int i = 0; i < chaines.length; i++) {
			char chArray[] = chaines[i].toCharArray();
			char[] chars = chArray;
			// Masque supplémentaire sur le premier caractère des chaînes courtes
			if (chars.length == 1) {
				chars[0] ^= 0xa;
			}
			for (int j = 0; chArray.length > j; j++) {
				int c = 0;
				// The key cycles every five positions and depends only on j % 5. For example,
				// position 7 gives 7 % 5 = 2 and uses key 123. XOR is its own inverse, so applying
				// the same pass twice restores the input.
				switch (j % 5) {
				case 0:
					c = 8;
					break;
				case 1:
					c = 127;
					break;
				case 2:
					c = 123;
					break;
				case 3:
					c = 81;
					break;
				case 4:
					c = 10;
					break;
				}
				chars[j] = (char) (chars[j] ^ c);

			}
			// Interning makes each returned constant share one instance with equal strings
			// elsewhere.
			chaines[i] = new String(chars).intern();
		}
		// The field is assigned only after every entry has been transformed, so the getters never
		// read a half-built table.
		WLangue = chaines;
	}

	@Override
	@SuppressWarnings("unused")
	public boolean isAutoIncrement(SourceConfig source, ColumnInfo column) {
		return false;
	}

	@Override
	@SuppressWarnings("unused")
	public String buildColumnDefinition(SourceConfig source, ColumnInfo column) {
		return null;
	}

	@Override
	public boolean hasAutoIncrement() {
		return false;
	}

	@Override
	public String getIdentifier() {
		// The identifier is entry 1 of the table, and the keyword returned by getKeyword is entry
		// 0.
		return WLangue[1];
	}

	@Override
	public int mapErrorCode() {
		return 0;
	}

	public String getKeyword() {
		return WLangue[0];
	}

	@Override
	public String[] buildCreateStatements(SourceConfig descripteur) {
		return null;
	}

	@Override
	@SuppressWarnings("unused")
	public long queryLong(SourceConfig descripteur, ColumnInfo colonne) {
		return 0L;
	}

	@Override
	public String prefixName(String nomChamp) {
		return null;
	}

	/**
	 * Liste les noms des colonnes de la source indiquée.
	 * 
	 * @param descripteurSource descripteur de la source de données.
	 */
	@Override
	public String listColumnNames(SourceConfig descripteurSource) {
		// The buffer starts with one space. The counter i lets the separator go in only before the
		// second and later names. Names come out in the iteration order of the column map.
		StringBuffer columnBuffer = new StringBuffer(" ");
		int i = 0;
		for (String name : descripteurSource.getColumns().keySet()) {
			if (i > 0) {
				columnBuffer.append("");
			}
			columnBuffer.append("");
			columnBuffer.append(name);
			columnBuffer.append("");
			i++;
		}
		return columnBuffer.toString();
	}

	@Override
	public String buildClause(String nomTable, String nomChampFiltre, String operateurCompare, String nomChampCompare, int numerique) {
		// The clause is built as entry 3, the table, entry 2, the filter field, the operator, the
		// compare field, entry 5, numerique as decimal text (42 becomes "42"), then entry 4.
		StringBuffer whereBuffer = new StringBuffer("");
		whereBuffer.append(WLangue[3]);
		whereBuffer.append(nomTable);
		whereBuffer.append(WLangue[2]);
		whereBuffer.append(nomChampFiltre);
		whereBuffer.append(operateurCompare);
		whereBuffer.append(nomChampCompare);
		whereBuffer.append(WLangue[5]);
		whereBuffer.append(numerique);
		whereBuffer.append(WLangue[4]);
		return whereBuffer.toString();
	}

	@SuppressWarnings("unused")
	@Override
	public String buildRangeClause(String whereSous, String inExpression, String pattern, String suffix, long minTemp, long maxTemp, String minText, boolean ascending) {
		return null;
	}
}
