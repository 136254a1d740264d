/*
 * Produces the SQL text for this dialect by joining fragments from a constant table with names
 * formatted through this dialect. Two methods run queries on the inherited connection. On an
 * SQLException they store the driver's code and message in lastErrorCode and lastErrorMessage,
 * which mapErrorCode later turns into a numeric code. buildCreateStatements calls
 * buildColumnDefinition for each non-virtual column while it collects index clauses in a separate
 * buffer, then joins the two buffers.
 */
package fr.pcsoft.wdjava.database.dialect;

import fr.pcsoft.wdjava.database.hf.ColumnInfo;
import fr.pcsoft.wdjava.database.hf.Dialect;
import fr.pcsoft.wdjava.database.hf.SourceConfig;

import java.sql.SQLException;
import java.sql.Statement;
import java.util.Iterator;

/**
 * Dialecte MySQL.
 */
public class MySqlDialect extends AbstractDialect implements Dialect {
	// Chaînes constantes, déchiffrées au chargement de la classe
	private final static String[] WLangue;

	static {
		String[] chaines = { "", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", "", "",
				"", "", "", "", "", "", "", "", ""

		};
		for (int i = 0; i < chaines.length; i++) {

			char chArray[] = chaines[i].toCharArray();
			char[] chars = chArray;
			// Masque supplémentaire sur le premier caractère des chaînes courtes
			if (chars.length == 1) {
				// Single-character strings get an extra XOR with 0x6f, on top of the position-0
				// key of 46.
				chars[0] ^= 0x6f;
			}
			for (int j = 0; chArray.length > j; j++) {
				int c = 0;
				// The key depends on j % 5: 46, 89, 37, 85 and 111, in that order.
				switch (j % 5) {
				case 0:
					c = 46;
					break;
				case 1:
					c = 89;
					break;
				case 2:
					c = 37;
					break;
				case 3:
					c = 85;
					break;
				case 4:
					c = 111;
					break;
				}
				chars[j] = (char) (chars[j] ^ c);

			}
			chaines[i] = new String(chars).intern();
		}
		WLangue = chaines;
	}

	@Override
	public long queryLong(SourceConfig descripteurSource, ColumnInfo descripteurColonne) {
		// The statement is declared outside the try so that finally can close it on every path.
		Statement stmt = null;
		try {
			// Construction de la requête SQL
			StringBuffer sqlBuffer = new StringBuffer();
			// The query text is entry 7, the column's SQL name, entry 6, then the source's SQL
			// name. Passing this dialect makes both names format for it.
			sqlBuffer.append(WLangue[7]);
			sqlBuffer.append(descripteurColonne.getSqlName(true, this));
			sqlBuffer.append(WLangue[6]);
			sqlBuffer.append(descripteurSource.getSqlName(true, this));

			stmt = connection.createStatement();
			stmt.executeQuery(sqlBuffer.toString());
			long valeur = 0;

			// Only the first column of the first row is read. An empty result leaves the value at
			// 0.
			if (stmt.getResultSet().next()) {
				valeur = stmt.getResultSet().getLong(1); // Récupère la première colonne
				// de la première ligne
			}
			return valeur;
		} catch (SQLException e) {
			// The code and message are kept for mapErrorCode, and -1 is returned.
			lastErrorCode = e.getErrorCode();
			lastErrorMessage = e.getLocalizedMessage();
			return -1;
		} finally {
			// A close failure returns -1 from inside finally, which replaces any value the try
			// block already returned.
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				lastErrorCode = e.getErrorCode();
				lastErrorMessage = e.getLocalizedMessage();
				return -1;
			}
		}
	}

	@Override
	public String getIdentifier() {
		return WLangue[0];
	}

	@Override
	public String prefixName(String nomChamp) {
		return WLangue[10] + nomChamp;
	}

	@Override
	public boolean hasAutoIncrement() {
		return true;
	}

	@Override
	public String buildClause(String nomTable, String operateur, String operation, String nomChampExpression,
			int numerique) {
		// The fragments are entry 2, the table, entry 4, the operator, the operation and the
		// expression. Entry 1 and numerique follow only when numerique is 0 or more: 0 is
		// appended, -1 is not.
		StringBuffer whereBuffer = new StringBuffer("");
		// Construction de la clause WHERE
		whereBuffer.append(WLangue[2]);
		whereBuffer.append(nomTable);
		whereBuffer.append(WLangue[4]);
		whereBuffer.append(operateur);
		whereBuffer.append(operation);
		whereBuffer.append(nomChampExpression);
		if (numerique>-1){
			whereBuffer.append(WLangue[1]);
			whereBuffer.append(numerique);	
		}
		return whereBuffer.toString();
	}

	@Override
	public String buildRangeClause(String nomTable, String operateur, String operation, String nomChampExpression,
			long debut, long fin, String texte, boolean croissant) {
		// Built from the same prefix as buildClause, followed by entry 1, debut, entry 3 and fin.
		return new StringBuffer("").append(WLangue[2]).append(nomTable).append(WLangue[4]).append(operateur)
				.append(operation).append(nomChampExpression).append(WLangue[1]).append(debut).append(WLangue[3])
				.append(fin).toString();
	}

	@Override
	public boolean appendIndex(String nomColonne, int index) {
		// If index is above 0, entry 1 and the index are appended to the name before the base
		// class handles it. For example, index 3 adds entry 1 and "3". Otherwise the name goes
		// through unchanged.
		nomColonne = (index > 0) ? nomColonne + WLangue[1] + index : nomColonne;
		return super.appendIndex(nomColonne, index);
	}

	@Override
	public String[] buildCreateStatements(SourceConfig descripteur) {
		// Construction du code de création de la table
		StringBuffer createBuffer = new StringBuffer(WLangue[36]);
		createBuffer.append(descripteur.getSqlName(true, this));
		createBuffer.append("");
		StringBuffer indexBuffer = new StringBuffer(); // Buffer de construction de la
		// clause des index
		boolean premierIndexCree = false; // Indique si une clause d'index
		// a déjà été écrite
		for (ColumnInfo cd : descripteur.getColumns().values()) {
			if (!cd.isVirtual()) { // Ne crée pas les colonnes virtuelles
				createBuffer.append(buildColumnDefinition(descripteur, cd));
				createBuffer.append(WLangue[3]);
			}
			// Ajout éventuel de la clause d'index
			if (cd.isPrimaryKey()) {
				// Est-ce le premier index
				if (premierIndexCree) {
					indexBuffer.append(WLangue[38]);
				} else {
					indexBuffer.append(WLangue[35]);
					premierIndexCree = true;
				}
			} else if (!cd.isUniqueKey()) {
				if (cd.getIndexType() == 1) {
					indexBuffer.append(WLangue[38]);
				} else if (cd.getIndexType() == 2) {
					indexBuffer.append(WLangue[34]);
				}
			} else if (!premierIndexCree && !descripteur.hasPrimaryKey()) {
				indexBuffer.append(WLangue[35]);
				premierIndexCree = true;
			} else {
				indexBuffer.append(WLangue[38]);
			}
			// A virtual index lists its own name, then its component names, separated by entry 3.
			if (cd.isVirtual()) { // Colonne virtuelle
				indexBuffer.append(cd.getSqlName(true, this));
				indexBuffer.append("");
				
				Iterator iterator = cd.getComponentColumns().keySet().iterator();
				int indexColonneVirtuelle = 0;
				while (iterator.hasNext()) {
					if(indexColonneVirtuelle > 0){
						indexBuffer.append(WLangue[3]);
					}
					indexBuffer.append((String) iterator.next());
					indexColonneVirtuelle++;
				}
				indexBuffer.append("");
			} else if (cd.isIndexed() || cd.isPrimaryKey()) {
				indexBuffer.append("");
				indexBuffer.append(cd.getSqlName(true, this));
				// Ajout de la longueur pour les chaînes longues
				int type = cd.getType();
				// Long strings of type 2 or 39 also get their size and entry 37. For example, size
				// 300 appends "300".
				if ((type == 2 || type == 39) && cd.getSize() > 256){
					indexBuffer.append("");
					indexBuffer.append(cd.getSize());
					indexBuffer.append(WLangue[37]);
				} else {
					indexBuffer.append("");
				}
			}
		}
		String rt = createBuffer.toString().trim();
		// One trailing comma on the trimmed create text is dropped: "x," becomes "x".
		rt = (rt.lastIndexOf(',') == rt.length() - 1) ? rt.substring(0, rt.length() - 1) : rt;
		String requeteCreate = rt + indexBuffer.toString().trim();
		// The result is always a single statement inside a one-element array.
		String[] tRequete = new String[1];
		tRequete[0] = requeteCreate + "";
		return tRequete;
	}

	/**
	 * Détermine l'incrémentation automatique
	 * 
	 * @param descripteurSource
	 * @param descripteurColonne
	 * 
	 * @return retourne {@code true} si la colonne est en incrémentation automatique, {@code false} sinon.
	 */
	@Override
	public boolean isAutoIncrement(SourceConfig descripteurSource, ColumnInfo descripteurColonne) {
		// /////////////////////////////
		Statement stmt = null;
		try {
			// Construction de la requête SQL
			StringBuffer sqlBuffer = new StringBuffer();
			// The query is entry 8, the column, entry 4, the source, then entry 9. Only the
			// result's metadata is read, so no row is fetched.
			sqlBuffer.append(WLangue[8]);
			sqlBuffer.append(descripteurColonne.getSqlName(true, this));
			sqlBuffer.append(WLangue[4]);

			sqlBuffer.append(descripteurSource.getSqlName(true, this));
			sqlBuffer.append(WLangue[9]);

			stmt = connection.createStatement();
			stmt.executeQuery(sqlBuffer.toString());

			// finally still closes the statement after this return. An SQLException falls through
			// to return false.
			return stmt.getResultSet().getMetaData().isAutoIncrement(1);
		} catch (SQLException e) {
			lastErrorCode = e.getErrorCode();
			lastErrorMessage = e.getLocalizedMessage();
		} finally {
			try {
				if (stmt != null) {
					stmt.close();
				}
			} catch (SQLException e) {
				lastErrorCode = e.getErrorCode();
				lastErrorMessage = e.getLocalizedMessage();
			}
		}
		return false;
	}

	@Override
	public String buildColumnDefinition(SourceConfig source, ColumnInfo column) {
		// Certaines propriétés sont traitées en suffixe
		StringBuffer rt = new StringBuffer("");
		// constraint is cleared for type 2 or 39 with a size over 256, and for types 24 and 38, so
		// those columns get no default clause.
		boolean constraint = true; // Passe à false lorsque la valeur par défaut
		// ne doit pas être ajoutée
		rt.append(column.getSqlName(true, this)); // Ajoute le nom du champs
		rt.append(" ");
		// Ajoute le type de donnée
		int typeWD = column.getType();
		// The switch runs on the column's type code. An unknown code appends nothing, which leaves
		// only the name and a space.
		switch (typeWD) {
		case 2:
		case 39: {
			int longueur = column.getSize();
			// A size over 256 uses entry 21. Otherwise entry 16 is followed by the size: 100 gives
			// entry 16 then "100".
			if (longueur > 256) {
				rt.append(WLangue[21]);
				constraint = false;
			} else {
				rt.append(WLangue[16]);
				rt.append(longueur);
				rt.append("");
			}
			break;
		}
		case 28:
			rt.append(WLangue[16]);
			rt.append(column.getSize());
			rt.append("");
			break;
		case 3:
			rt.append(WLangue[23]);
			break;
		case 4:
		case 37:
			rt.append(WLangue[18]);
			break;
		case 5:
		case 35:
			rt.append(WLangue[14]);
			break;
		case 6:
			rt.append(WLangue[13]);
			break;
		case 7:
			rt.append(WLangue[17]);
			break;
		case 9:
			rt.append(WLangue[15]);
			break;
		case 11:
			rt.append(WLangue[31]);
			break;
		case 12:
			rt.append(WLangue[25]);
			break;
		case 14:
			rt.append(WLangue[20]);
			break;
		case 17:
		case 41:
			rt.append(WLangue[11]);
			break;
		case 24:
			rt.append(WLangue[24]);
			constraint = false;
			break;
		case 25:
			rt.append(WLangue[22]);
			break;
		case 26:
			rt.append(WLangue[26]);
			break;
		case 27:
			rt.append(WLangue[12]);
			break;
		case 29:
		case 40:
			rt.append(WLangue[33]);
			break;
		case 30:
			rt.append(WLangue[30]);
			break;
		case 34:
			rt.append(WLangue[19]);
			break;
		case 36:
			rt.append(WLangue[29]);
			break;
		case 38:
			rt.append(WLangue[27]);
			constraint = false;
			break;
		default: {
			break;
		}
		}
		// The default value is formatted by formatValue and added only when it is set and
		// constraint still holds.
		if ((column.getDefaultValue() != null) && constraint) {
			rt.append(WLangue[28]);
			rt.append(formatValue(column, column.getDefaultValue(), 0)); // Ajoute la clause
		}
		// Required columns add entry 32 after any default clause.
		if (column.isRequired()) {
			rt.append(WLangue[32]);
		}
		return rt.toString();
	}

	@Override
	public int mapErrorCode() {
		// Maps the driver code kept from the last failure: 1146 gives 70018, 1054 gives 3, 1062
		// gives 1, and any other code, including 0, gives 99.
		switch (lastErrorCode) {
		case 1146:
			return 70018;
		case 1054:
			return 3;
		case 1062:
			return 1;
		default:
			return 99;
		}
	}

	public String getKeyword() {
		return WLangue[5];
	}

}
