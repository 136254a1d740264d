package fr.pcsoft.wdjava.ui.datemask;

import fr.pcsoft.wdjava.core.CoreStrings;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.types.WDEntier4;
import fr.pcsoft.wdjava.core.types.WDMonetaire;
import fr.pcsoft.wdjava.core.types.WDReel;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.ui.champs.FieldComponent;
import fr.pcsoft.wdjava.ui.champs.FieldContext;

import java.text.CharacterIterator;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.text.StringCharacterIterator;
import java.util.Currency;
import java.util.Locale;

/**
 * Masque de saisie numérique : valide la saisie et formate l'affichage d'une
 * valeur selon le masque.
 */
public class NumericMaskFormatter implements TextInputHandler
{

  private String mask = "";

  private int ImasksizeIntegralPart = 0;

  private int ImasksizeDecimalPart = 0;

  private int ImasksizeTotal = 0;

  private boolean FsignedMantiss = false;

  private boolean FuseGroupingChar = false;

  private String masktab = "";

  private boolean FModifie = true;

  private DecimalFormat simpleDateFormat = new DecimalFormat();

  private String decimalFmt = "";

  private int Ifmtpos = -1;

  private int IFmtZeroFinDecPart = 0;

  private boolean isMonetary = false;

  private boolean OldinsertMode = false;

  private boolean FisPercent = false;

  private boolean FisFreeFormat = false;

  private char decimalSeparator = ',';

  private char fmtMillier = 160;

  private String symbolMonetaire = "";

  private static final int MODE_TWO = 2;

  private static final int MODE_ONE = 1;

  private static final String FMT_FREE;

  private static final String FMT_MONETARY_SUFFIXED;

  private static final String FMT_MONETARY;

  private static final int MODE_NONE = 0;

  private static final String[] MESSAGES;

  private static final char CURRENCY_BASE_CHAR = 160;

  static
  {
    String[] messages = new String[15];
    FMT_FREE = xorDecode(toXorChars(""));
    FMT_MONETARY_SUFFIXED = xorDecode(toXorChars(""));
    FMT_MONETARY = xorDecode(toXorChars(""));
    messages[0] = xorDecode(toXorChars(""));
    messages[1] = xorDecode(toXorChars(""));
    messages[2] = xorDecode(toXorChars(""));
    messages[3] = xorDecode(toXorChars(""));
    messages[4] = xorDecode(toXorChars(""));
    messages[5] = xorDecode(toXorChars(""));
    messages[6] = xorDecode(toXorChars(""));
    messages[7] = xorDecode(toXorChars(""));
    messages[8] = xorDecode(toXorChars(""));
    messages[9] = xorDecode(toXorChars(""));
    messages[10] = xorDecode(toXorChars(""));
    messages[11] = xorDecode(toXorChars(""));
    messages[12] = xorDecode(toXorChars(""));
    messages[13] = xorDecode(toXorChars(""));
    messages[14] = xorDecode(toXorChars(""));
    MESSAGES = messages;
  }

  private FieldContext championSaisie;

  public NumericMaskFormatter(FieldContext pChamp, boolean pFmtMonetary){
    championSaisie = pChamp;
    isMonetary = pFmtMonetary;
  }

  /**
   * Préparation du texte saisi avant validation.
   *
   * @param proposedMask
   *          le texte proposé
   * @return proposedMask, inchangé.
   */
  private String prepareText(String proposedMask, boolean posiblepastImp){ return proposedMask; }

  public static final void placeholder(int dummy1, String dummy2){ }

  /**
   * Passe au champ suivant lorsque la saisie est complète.
   *
   * @param v la valeur saisie
   */
  private void autoAdvanceFocus(String v){
    if(championSaisie == null){
      DebugLog.fail(MESSAGES[10]);
      return;
    }
    if(championSaisie.isFinSaisieAutomatique()){
      int size = v.length();
      int i;
      int compteurChiffreAvant = 0;
      int compteurChiffreApres = 0;
      boolean apresVirgule = false;
      for(i = 0; i < size; i++){
        char c = v.charAt(i);
        if(Character.isDigit(c)){
          if(apresVirgule){
            compteurChiffreApres++;
          }
          else{
            compteurChiffreAvant++;
          }
        }
        else{
          if(c == '.' || c == this.decimalSeparator){
            apresVirgule = true;
            continue;
          }
        }
      }
      int compteurChiffres = compteurChiffreAvant + compteurChiffreApres;
      if(compteurChiffres < this.ImasksizeTotal){
        if(!FuseGroupingChar || compteurChiffreApres < this.ImasksizeDecimalPart){ return; }
      }
      ((FieldComponent)championSaisie).transfererFocus();
    }
  }

  /**
   * Analyse le masque : calcule les tailles des parties entière et décimale,
   * l'expression de validation de la saisie et le format décimal.
   *
   * @param format
   *          le masque à analyser
   */
  private void parseMask(String format){
    CharacterIterator iterator = (new StringCharacterIterator(format));
    char charActuel = iterator.first();
    while(iterator.getIndex() < iterator.getEndIndex()){
      switch(charActuel){
        case '+':
          FsignedMantiss = true;
          break;
        case ',':
          FuseGroupingChar = true;
          break;
        case '0':
          // On enregistre l'index du premier chiffre du masque.
          if(Ifmtpos == -1){
            Ifmtpos = iterator.getIndex();
          }
          if(FuseGroupingChar){
            IFmtZeroFinDecPart++;
            ImasksizeDecimalPart++;
          }
          else{
            ImasksizeIntegralPart++;
          }
          ImasksizeTotal++;
          break;
        case '9':
          // On enregistre l'index du premier chiffre du masque.
          if(Ifmtpos == -1){
            Ifmtpos = iterator.getIndex();
          }
          if(FuseGroupingChar){
            ImasksizeDecimalPart++;
          }
          else{
            ImasksizeIntegralPart++;
          }
          ImasksizeTotal++;
          break;
        case '%':
          if(iterator.getIndex() < format.length() - 1
              && format.charAt(iterator.getIndex() + 1) == '%'){
            // On retire un des pourcents
            this.mask =
                this.mask.substring(0, iterator.getIndex())
                    + this.mask.substring((iterator.getIndex() + 1), this.mask.length());
            iterator.next();
            break;
          }
          FisPercent = true;
          break;
        case '$':
        case '.':
        default:
          break;
      }

      // On passe au charactère suivant dans le masque.
      charActuel = iterator.next();
    }

    if(ImasksizeTotal == 0){
      masktab = MESSAGES[4];
    }
    else{
      if(FsignedMantiss){
        masktab = MESSAGES[7];
        masktab += MESSAGES[1] + ImasksizeIntegralPart + "";
      }
      else{
        masktab = MESSAGES[1] + ImasksizeIntegralPart + "";
      }
      final String separateurDecimale =
          StringUtils.escapeRegex(String.valueOf(this.decimalSeparator), false);
      if(FuseGroupingChar){
        masktab +=
            MESSAGES[0] + separateurDecimale + MESSAGES[9];
        masktab +=
            MESSAGES[6] + separateurDecimale + MESSAGES[8] + this.ImasksizeDecimalPart + MESSAGES[3];
      }
      else{
        masktab +=
            MESSAGES[0] + separateurDecimale + MESSAGES[2];
      }
    }

    decimalFmt = "";
    if(FuseGroupingChar){
      decimalFmt += MESSAGES[5];
    }

    simpleDateFormat.applyPattern(decimalFmt);
    simpleDateFormat.setGroupingSize(0);
    simpleDateFormat.setMaximumIntegerDigits(ImasksizeIntegralPart);
    simpleDateFormat.setMinimumIntegerDigits(1);
    if(FuseGroupingChar){
      simpleDateFormat.setMinimumFractionDigits(ImasksizeDecimalPart - IFmtZeroFinDecPart);
      simpleDateFormat.setMaximumFractionDigits(ImasksizeDecimalPart);
    }
  }

  /**
   * Méthode de chiffrement/déchiffrement du texte.
   *
   * @param text a xorer
   * @return le texte chiffré/déchiffré.
   */
  private static String xorDecode(char[] text){
    char c;
    int len = text.length;
    for(int i = 0; len > i; i++){
      c = text[i];
      int k;
      switch(i % 5){
        case 0:
          k = 53;
          break;
        case 1:
          k = 34;
          break;
        case 2:
          k = 111;
          break;
        case 3:
          k = 62;
          break;
        default:
          k = 92;
          break;
      }
      text[i] = (char)(c ^ k);
    }
    return new String(text).intern();
  }

  /**
   * Méthode de chiffrement/déchiffrement du texte.
   *
   * @param q a xorer
   * @return le texte chiffré/déchiffré.
   */
  private static char[] toXorChars(String q){
    char[] string = q.toCharArray();
    if(string.length == 1){
      string[0] ^= '\\';
    }
    return string;
  }

  /**
   * Valide la saisie contre le masque et met à jour la valeur interne du champ.
   */
  @Override
  public String formatText(FieldContext sender, String ancienTexte, int leaderStart, int textSize, TextInputHandler replacement){
    if(championSaisie == null){
      DebugLog.fail(MESSAGES[10]);
      return ancienTexte;
    }
    OldinsertMode = false;
    String newstr;
    try{
      newstr =
          sender.getTexteAffiche().substring(0, leaderStart)
              + ancienTexte
              + sender.getTexteAffiche().substring((leaderStart + textSize),
                  sender.getTexteAffiche().length());
    }
    catch(StringIndexOutOfBoundsException e1){
      return ancienTexte;
    }
    if(!newstr.matches(masktab)){
      FModifie = false;
      if(FisFreeFormat){
        sender.selectionnerTout();
      }
      return "";
    }
    FModifie = true;

    newstr = newstr.replace(this.decimalSeparator, '.');
    if(FisPercent){
      newstr = String.valueOf(CoreStrings.toDouble(newstr) / 100.0);
    }
    if(isMonetary){
      championSaisie.modifValeurInterne((new WDMonetaire(newstr)).getString());
    }
    else{
      championSaisie.modifValeurInterne(newstr);
    }
    autoAdvanceFocus(newstr);
    return ancienTexte;
  }

  /**
   * Valide la saisie contre le masque et met à jour la valeur interne du champ.
   *
   * @param insertMode le mode d'insertion courant.
   */
  @Override
  public String formatTextWithFlags(FieldContext sender, String ancienTexte, int leaderStart, int textSize, boolean selecting, boolean insertMode, TextInputHandler replacement){
    if(championSaisie == null){
      DebugLog.fail(MESSAGES[10]);
      return ancienTexte;
    }
    if(leaderStart < 0){
      return ancienTexte;
    }
    OldinsertMode = insertMode;
    ancienTexte = prepareText(ancienTexte, selecting);
    String newstr;
    try{
      newstr =
          sender.getTexteAffiche().substring(0, leaderStart)
              + ancienTexte
              + sender.getTexteAffiche().substring((leaderStart + textSize),
                  sender.getTexteAffiche().length());
    }
    catch(StringIndexOutOfBoundsException e1){
      return ancienTexte;
    }
    if(!newstr.matches(masktab)){
      FModifie = false;
      if(FisFreeFormat){
        sender.selectionnerTout();
      }
      return "";
    }
    FModifie = true;
    newstr = newstr.replace(this.decimalSeparator, '.');
    if(FisPercent){
      newstr = String.valueOf(CoreStrings.toDouble(newstr) / 100.0);
    }
    if(isMonetary){
      championSaisie.modifValeurInterne((new WDMonetaire(newstr)).getString());
    }
    else{
      championSaisie.modifValeurInterne(newstr);
    }
    autoAdvanceFocus(newstr);
    return ancienTexte;
  }

  @Override
  public void setText(String mask){
    DecimalFormatSymbols enpcoursDecimalFormatSymbols;
    char fMonetaireSep = 160;
    WDProjet page = WDProjet.getInstance();
    // On teste si le masque indiqué est l'un des masques prédéfinis. Si c'est
    // le cas, il est remplacé.
    final boolean FUseMonetaryFormat = mask.equals(FMT_MONETARY);
    final boolean FUseMonetarySuffixed = !FUseMonetaryFormat && mask.equals(FMT_MONETARY_SUFFIXED);
    FisFreeFormat = false;
    if(FUseMonetaryFormat || FUseMonetarySuffixed){
      final StringBuilder sb = new StringBuilder(MESSAGES[14]);
      // Le nombre de décimales monétaires vient du projet.
      int nombreDecimale = page.getNombreDecimaleMonetaire();
      if(nombreDecimale < 0){
        sb.append(MESSAGES[11]);
      }
      else if(nombreDecimale > 0){
        sb.append(',');
        for(int i = 0; i < nombreDecimale; i++){
          sb.append('9');
        }
      }
      if(FUseMonetarySuffixed){
        sb.append(MESSAGES[12]);
      }
      mask = sb.toString();
    }
    else if(mask.equals(FMT_FREE)){
      mask = MESSAGES[13];
      FisFreeFormat = true;
    }
    boolean hasMaskBeforeInit = !this.mask.equals("");
    ImasksizeIntegralPart = 0;
    ImasksizeDecimalPart = 0;
    ImasksizeTotal = 0;
    FsignedMantiss = false;
    FuseGroupingChar = false;
    masktab = "";
    FModifie = true;
    FisPercent = false;
    this.simpleDateFormat = new DecimalFormat();
    boolean localdefautSeparateurDecimale = true;
    enpcoursDecimalFormatSymbols = simpleDateFormat.getDecimalFormatSymbols();
    final String seperateurDecimale =
        isMonetary ? page.getSeparateurDecimaleMonetaire() : page.getSeparateurDecimale();
    if(StringUtils.isNullOrEmpty(seperateurDecimale)){
      this.decimalSeparator = enpcoursDecimalFormatSymbols.getDecimalSeparator();
      localdefautSeparateurDecimale = false;
    }
    else{
      this.decimalSeparator = seperateurDecimale.charAt(0);
      enpcoursDecimalFormatSymbols.setDecimalSeparator(this.decimalSeparator);
    }
    String fMilier =
        isMonetary ? page.getSeparateurMillierMonetaire() : page.getSeparateurMillier();
    if(StringUtils.isNullOrEmpty(fMilier)){
      this.fmtMillier = fMonetaireSep;
    }
    else{
      this.fmtMillier = fMilier.charAt(0);
    }
    if(localdefautSeparateurDecimale){
      simpleDateFormat.setDecimalFormatSymbols(enpcoursDecimalFormatSymbols);
    }
    if(isMonetary){
      symbolMonetaire = WDProjet.getInstance().getSymboleMonetaire();
      if(StringUtils.isNullOrEmpty(symbolMonetaire)){
        Locale loc = Locale.getDefault();
        try{
          symbolMonetaire = Currency.getInstance(loc).getSymbol();
        }
        catch(IllegalArgumentException e1){
          symbolMonetaire = "";
        }
      }
    }
    decimalFmt = "";
    // Initialisation des variables.
    Ifmtpos = -1;
    IFmtZeroFinDecPart = 0;
    this.mask = mask;
    parseMask(this.mask);
    if(hasMaskBeforeInit && championSaisie != null){
      ((FieldComponent)championSaisie).setValeur(((FieldComponent)championSaisie).getValeur().getString());
    }
  }

  /**
   * Retourne vrai si l'affichage de l'element est correct.
   *
   * @return vrai si l'affichage de l'element est correct.
   */
  @Override
  public boolean isModified(){
    return (FModifie);
  }

  @Override
  public final int getCursorPosition(){
    return 0;
  }

  @Override
  public final int getSelectionEnd(){
    return 0;
  }

  /**
   * Méthode de formatage du décimale. Cette méthode prend la valeur du champ,
   * et la reformate avec la mask.
   *
   * @param v la valeur à formater
   * @return la chaine formaté.
   */
  public String formatDisplay(String v){
    v = v.replace(this.decimalSeparator, '.');
    if(FisFreeFormat){
      if(championSaisie != null){
        v = ((FieldComponent)championSaisie).getString();
      }
      return StringUtils.formatNumber(CoreStrings.toDouble(v), 5182);
    }
    double doubleval = CoreStrings.toDouble(v);
    if(doubleval == 0 && championSaisie != null
        && championSaisie.isMiseABlancSiZero()){
      return "";
    }
    String buf1 = simpleDateFormat.format(doubleval);
    // On extrait le signe
    StringBuffer sb = new StringBuffer("");
    char c;
    String signstr = "";
    if(doubleval < 0){
      signstr = "-";
      buf1 = buf1.substring(1, buf1.length());
    }
    final char sepFormatMask = '.';
    final char maskchar = ' ';
    final char signconstant = '-';
    final char lr = fmtMillier;
    // construction des deux indexs de parcours (en partant de la fin).
    int i1, i2;
    if(this.FuseGroupingChar){
      i1 = mask.indexOf(',') - 1;
      i2 = buf1.indexOf(decimalSeparator) - 1;
      // Le masque ne peut pas contenir de décimale, mais par contre la valeur
      // oui.
      if(i2 < -1){
        i2 = buf1.length() - 1;
      }
    }
    else{
      i1 = mask.length() - 1;
      i2 = buf1.length() - 1;
    }
    boolean pasdechiffre = (i2 < 0);
    // On parcours le mask en le formatant (de droite à gauche).
    while(i1 >= 0){
      c = pasdechiffre ? (char)0 : buf1.charAt(i2);
      if(!pasdechiffre && c == signconstant){
        --i2;
      }
      switch(this.mask.charAt(i1)){
        case '0':
          if(pasdechiffre){
            sb.insert(0, '0');
          }
          else{
            sb.insert(0, c);
            --i2;
          }
          break;
        case '9':
          if(!pasdechiffre){
            sb.insert(0, c);
            --i2;
          }
          break;
        case '+':
          sb.insert(0, signstr);
          break;
        case ' ':
        case '.':
          // Avant le premier chiffre du masque, le caractère est recopié tel
          // quel ; sinon il devient le séparateur millier s'il reste des
          // chiffres.
          if(i1 < this.Ifmtpos){
            sb.insert(0, mask.charAt(i1));
          }
          else if(!pasdechiffre){
            sb.insert(0, lr);
          }
          break;
        case '$':
          // Un « $$ » donne un « $ » littéral ; un « $ » seul donne le
          // symbole monétaire.
          if(i1 > - 1 && i1 > 0 && this.mask.charAt(i1 - 1) == '$'){
            sb.insert(0, '$');
            --i1;
            break;
          }
          sb.insert(0, symbolMonetaire);
          break;
        default:
          sb.insert(0, mask.charAt(i1));
      }
      if(!pasdechiffre && i2 < 0){
        i2 = 0;
        pasdechiffre = true;
      }
      // Décrément du curseur du masque.
      i1--;
    }
    /*
     * Si le masque contient une partie décimale, on la formate à la suite.
     */
    if(FuseGroupingChar){
      i1 = this.mask.indexOf(',') + 1;
      i2 = buf1.indexOf(decimalSeparator) + 1;
      // Le masque ne peut pas contenir de décimale, mais par contre la valeur
      // oui.
      if(i2 == 0){
        i2 = buf1.length();
      }
      else{
        sb.append(decimalSeparator);
      }
      pasdechiffre = (i2 >= buf1.length());
      // On parcours le mask en le formatant (de gauche à droite).
      while(i1 < this.mask.length()){
        c = pasdechiffre ? (char)0 : buf1.charAt(i2);
        switch(this.mask.charAt(i1)){
          case '0':
          case '9':
            if(!pasdechiffre){
              sb.append(c);
              i2++;
            }
            break;
          case '+':
            sb.append(signstr);
            break;
          case '$':
            // On fait exactement comme avant, mais dans un seul sens.
            if(i1 < this.mask.length() - 1 && mask.charAt(i1 + 1) == '$'){
              sb.append('$');
              ++i1;
              break;
            }
            sb.append(symbolMonetaire);
            break;
          case maskchar:
          case sepFormatMask:
            if(!pasdechiffre){
              sb.append(lr);
            }
            else{
              sb.append(maskchar);
            }
            break;
          default:
            sb.append(mask.charAt(i1));
        }
        if(!pasdechiffre && i2 >= buf1.length()){
          pasdechiffre = true;
          i2 = 0;
        }
        i1++;
      }
    }
    return sb.toString();
  }

  /**
   * Normalise un texte numérique : seuls les chiffres, le premier séparateur
   * décimal et le premier signe sont conservés, puis la valeur est formatée.
   *
   * @param text le texte a formatter.
   * @return le texte formatté, ou le texte d'origine s'il n'est pas un nombre.
   */
  public String normalizeNumber(String text){
    if(FisFreeFormat){
      return text;
    }
    if(text.equals("")){
      return (simpleDateFormat.format(0.0));
    }
    final StringBuffer sb = new StringBuffer("");
    boolean decimal = false, decimalTrouve = false, signeTrouve = false;
    java.text.StringCharacterIterator iterator =
        (new java.text.StringCharacterIterator(text));
    char c = iterator.first();
    long ltext;
    double dtext;
    while(iterator.getIndex() < iterator.getEndIndex()){
      if(Character.isDigit(c)){
        sb.append(c);
      }
      else if((c == this.decimalSeparator || c == '.') && !decimalTrouve){
        decimal = true;
        decimalTrouve = true;
        sb.append('.');
      }
      else if(c == '-' && signeTrouve == false){
        sb.append('-');
        signeTrouve = true;
      }
      c = iterator.next();
    }
    try{
      if(decimal){
        dtext = Double.parseDouble(sb.toString());
        return (simpleDateFormat.format(dtext));
      }
      ltext = Long.parseLong(sb.toString());
      return (simpleDateFormat.format(ltext));
    }
    catch(Exception e){
      return text;
    }
  }

  @Override
  public void clear(){
    mask = null;
    masktab = null;
    simpleDateFormat = null;
    decimalFmt = null;
    championSaisie = null;
  }

  @Override
  public String getText(){
    return mask;
  }

  /**
   * Retourne la valeur d'un champ selon le format.
   *
   * @param text la valeur à formater
   * @return la valeur formatée.
   */
  public String formatValue(String text){
    if(championSaisie == null){
      DebugLog.fail(MESSAGES[10]);
      return text;
    }
    double doubleval = CoreStrings.toDouble(text);
    if(isMonetary){
      championSaisie.modifValeurInterne((new WDMonetaire(text)).getString());
    }
    else{
      // le double est-il un entier ou un réel ?
      if(doubleval - (int)doubleval == 0){
        championSaisie.modifValeurInterne((new WDEntier4((double)doubleval)).getString());
      }
      else{
        championSaisie.modifValeurInterne((new WDReel((double)doubleval)).getString());
      }
    }

    // Traitement particulière pour les pourcentages.
    if(FisPercent){
      doubleval *= 100;
    }
    // Taille du masque à appliquer, si le nombre décimale saisie est plus
    // grand,
    // on retourne une série de +.
    int masqueSizeInt = this.ImasksizeIntegralPart;
    // Si c'est signé, on ajoute un delta.
    if(FsignedMantiss && doubleval < 0){
      masqueSizeInt++;
    }
    long iVal = (long)doubleval;
    if(new Long(iVal).toString().length() > masqueSizeInt){
      final StringBuffer sb = new StringBuffer("");
      for(int i = 0; i < this.ImasksizeIntegralPart; i++){
        sb.append('+');
      }
      return sb.toString();
    }
    return (formatDisplay("" + doubleval));
  }

  /**
   * Retourne vrai si le masque a une partie décimale ou est un pourcentage.
   *
   * @return vrai si le masque a une partie décimale ou est un pourcentage.
   */
  public boolean isNumericFormat(){
    return FuseGroupingChar || FisPercent;
  }

  /**
   * Retourne vrai si le masque contient le séparateur « , ».
   *
   * @return vrai si le masque contient le séparateur « , ».
   */
  public final boolean isGrouping(){
    return FuseGroupingChar;
  }

  /**
   * Retourne vrai si le masque est signé (contient « + »).
   *
   * @return vrai si le masque est signé.
   */
  public final boolean isSigned(){
    return FsignedMantiss;
  }

  @Override
  public String toString(){
    return mask;
  }
}
