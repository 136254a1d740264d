package fr.pcsoft.wdjava.ui.color;

import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.core.CoreStrings;
import fr.pcsoft.wdjava.core.utils.HexUtils;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Iterator;

/**
 * Utilitaires de manipulation de couleurs (composantes ARGB, conversions HSL, palettes, analyse de chaînes).
 */
public class ColorUtils {
  private static int nextIndex;

  public static final int MODE_NONE              = 0;
  public static final int MODE_PALETTE_STD       = 1;
  public static final int MODE_PALETTE_ALT       = 2;
  public static final int MODE_GABARIT           = 3;

  private final static String[]  strings      = {
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")),
      xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")), xorDecode(toXorChars("")) };

  /**
   * Incrément d'assombrissement/éclaircissement de la luminosité (en %)
   */
  private final static double LIGHTNESS_STEP     = 4.5;
  private final static double LIGHTNESS_MIN      = 10;

  private final static int    PALETTE_CYCLE_ALT  = 2;

  private final static double LIGHTNESS_ALT_MIN  = 80;
  private final static double LIGHTNESS_ALT_MAX  = 99;

  private final static double LIGHTNESS_MAX      = 92;

  private final static int    PALETTE_SIZE       = 11;

  /**
   * Calcule la composante de couleur primaire - conversion Hue en RGB<br>
   * (Utilisé pour les calculs de conversion HSL vers RGB)
   *
   * @param m1
   *          valeur m1 utilisée dans le calcul conversion
   * @param m2
   *          valeur m2 utilisée dans le calcul conversion
   * @param h
   *          composante hue
   * @return valeur de la composante primaire de couleur
   */
  private static int hueToRgbChannel(double m1,double m2,double h) {
    if (h > 360) {
      h -= 360;
    }
    else if (h < 0) {
      h += 360;
    }
    if (h < 60) {
      m1 += (m2 - m1) * h / 60;
    }
    else if (h < 180) {
      m1 = m2;
    }
    else if (h < 240) {
      m1 += (m2 - m1) * (240 - h) / 60;
    }
    int v = (int) Math.round(m1 * 255);
    if (v < 0) {
      // Min
      return 0;
    }
    else if (v > 255) {
      // Max
      return 255;
    }
    return v;
  }

 /**
  * Inverse les valeurs R et B de la couleur RGB passée en paramètre pour retourner une couleur BGR.<br>
  * Si l'alpha de la couleur est nul, retourne 0xFFFFFFFF.
  *
  * @param color
  *          la couleur à inverser
  * @return la couleur inversée au format BGR
  */
  public static int swapRedBlue(int color) {
    return getAlpha( color ) == 0 ? 0xFFFFFFFF : ((color & 0x000000FF) << 16) | (color & 0x0000FF00) | ((color & 0x00FF0000) >> 16);
  }

  public static final int getPaletteColor(int _nIndex,int _nMode) {
    int tColors [];
    boolean isAlt = false;
    _nIndex--;
    // Index 0 : on prend l'index automatique suivant
    if (_nIndex == -1) {
      _nIndex = nextIndex++;
    }
    switch (_nMode) {
      case MODE_GABARIT:
        // En mode GABARIT, on fait référence à la palette du projet
        tColors = WDProjet.getInstance().getPaletteCouleurGabarit();
        break;
      case MODE_PALETTE_ALT:
        tColors = EMPTY_PALETTE;
        isAlt = true;
        break;
      case MODE_PALETTE_STD:
        tColors = EMPTY_PALETTE;
        break;
      case MODE_NONE:
      default:
        tColors = EMPTY_DEFAULT_PALETTE;
        break;
    }

    return getPaletteEntry(tColors, _nIndex, isAlt);
  }

  private final static int [] EMPTY_DEFAULT_PALETTE = new int[0];

  private final static int [] EMPTY_PALETTE = new int[0];

  /**
   * Mélange 2 couleurs pour x% de la seconde couleur<br>
   * Si ratio à 1.0f => retourne col2, si le ratio est à 0.0f => retourne col1, si le ratio est 0.5f => retourne la moyenne des 2 couleurs...
   *
   * @param col1
   *          couleur 1
   * @param col2
   *          couleur 2
   * @param ratio
   *          ration de mélange (0 -> retourne col1, 1-> retourne col2, 0.5 -> retourne une couleur entre col1 et col2)
   * @return la couleur mélangée
   */
  public static int blend(int col1,int col2,float ratio) {
    if (ratio == 0f) {
      // Cas particulier...
      return col1;
    }
    else if (ratio == 1f) {
      // Cas particulier...
      return col2;
    }

    final float ratioIn = 1.0f - ratio;
    final int blue = (int) ((getBlue(col1) * ratioIn) + (getBlue(col2) * ratio));
    final int green = (int) ((getGreen(col1) * ratioIn) + (getGreen(col2) * ratio));
    final int red = (int) ((getRed(col1) * ratioIn) + (getRed(col2) * ratio));
    final int alpha = (int) ((getAlpha(col1) * ratioIn) + (getAlpha(col2) * ratio));
    return (((alpha>255?255:alpha)&0xFF)<<24) | (((red>255?255:red)&0xFF)<<16) | (((green>255?255:green)&0xFF)<<8) | ((blue>255?255:blue)&0xFF);
  }

  /**
   * Convertit des composantes HSL en couleur RGB opaque.
   *
   * @param _nHue
   *          teinte (en degrés)
   * @param _nLum
   *          luminosité (0 à 100)
   * @param _nSat
   *          saturation (0 à 100)
   * @return la couleur ARGB
   */
  public static int hslToRgb(int _nHue,int _nLum,int _nSat) {
    int r;
    int g;
    int b;
    if (_nSat == 0) {
      // achromatique => gris de la luminosité donnée
      r = g = b = Math.max(0, Math.min(255, 255 * _nLum / 100));
    }
    else {
      final double h = _nHue;
      final double l = _nLum / 100d;
      final double s = _nSat / 100d;
      final double m2 = l <= 0.5 ? s * l + l : (l + s) - (l * s);
      final double m1 = (2 * l) - m2;
      r = hueToRgbChannel(m1, m2, (h + 120));
      g = hueToRgbChannel(m1, m2, h);
      b = hueToRgbChannel(m1, m2, (h - 120));
    }
    return 0xFF << 24 | // alpha
        (r & 0xFF) << 16 | // red
        (g & 0xFF) << 8 | // green
        (b & 0xFF) << 0; // blue
  }

  /**
   * <p>
   * Modification des composantes de teinte, lumière et saturation de la couleur passée en paramètre
   * </p>
   * (l'alpha de la couleur source est conservé)<br>
   * <br>
   *
   * @param _nColor
   *          la couleur source
   * @param _nH
   *          l'ajout de teinte (hue) (en degrés)
   * @param _nS
   *          l'ajout de saturation (sur une échelle de 0 à 100)
   * @param _nL
   *          l'ajout de lumière (sur une échelle de 0 à 100)
   * @return la nouvelle couleur avec les décalages de teinte, lumière et saturation
   */
  public static final int adjustHsl(int _nColor,int _nH,int _nS,int _nL) {
    final int[] tHsl = toHsl(_nColor);
    tHsl[0] = Math.max(0,Math.min(360,Math.floorMod(tHsl[0] + _nH, 360)));
    tHsl[1] = Math.max(0,Math.min(100,tHsl[1] + _nS));
    tHsl[2] = Math.max(0,Math.min(100,tHsl[2] + _nL));
    return (hslToRgb(tHsl[0], tHsl[2], tHsl[1]) & 0x00FFFFFF) | (((_nColor >> 24) & 0xFF) << 24);
  }

  public static int toNativeColor(ColorValue cv) {
    return swapRedBlue(cv.getValue());
  }

  /**
   * Parse une chaine passée en paramètre contenant une description de couleur d'une couleur
   *
   * @param _sColor
   *          valeur string décrivant une couleur passée en paramètre...
   * @return la couleur parsée dans la chaine
   */
  public static final int parseColor(String _sColor) {
    final String sSource = _sColor;
    _sColor = _sColor.toUpperCase();
    final int len = _sColor.length();
    if(StringUtils.isNullOrEmpty( _sColor )==false) {
      final char c1 = _sColor.charAt( 0 );
      if( c1=='#') {
        if(len==4){
          StringBuilder s = new StringBuilder(2);
          char cc = _sColor.charAt( 1 );
          s.append(cc);
          s.append(cc);
          int r = (int) HexUtils.parseHex( s.toString() );
          cc = _sColor.charAt( 2 );
          s.setCharAt( 0, cc);
          s.setCharAt( 1, cc);
          s.append(cc);
          s.append(cc);
          int g = (int) HexUtils.parseHex( s.toString() );
          cc = _sColor.charAt( 3 );
          s.setCharAt( 0, cc);
          s.setCharAt( 1, cc);
          s.append(cc);
          s.append(cc);
          int b = (int) HexUtils.parseHex( s.toString() );
          return packArgb(r, g, b, 255);
        }
        else if(len==7){
          final int r = (int)HexUtils.parseHex( _sColor.substring( 1, 3 ));
          final int g = (int)HexUtils.parseHex( _sColor.substring( 3, 5 ));
          final int b = (int)HexUtils.parseHex( _sColor.substring( 5, 7 ));
          return packArgb(r, g, b, 255);
        }
      }
      else if( _sColor.startsWith( strings[ 139] ))
      {
        final int[] tParts = new int[3];
        final StringBuilder sb = new StringBuilder(3);
        int idx=4, nPart=0;
        char cc;
        for(idx=4;idx<len;idx++) {
          cc = _sColor.charAt( idx );
          if(Character.isDigit( cc )) {
            sb.append( cc );
          }
          else {
            tParts[nPart] = CoreStrings.toInt( sb.toString() );
            if( cc=='%') {
              // Pourcentage
              tParts[nPart] = (int) (((double)tParts[nPart] / 100.0)*255.0);
              idx++;
            }
            if(_sColor.charAt( idx )==',' && nPart<2) {
              nPart++;
              sb.setLength( 0 );
            }
            else {
              if(_sColor.charAt( idx )==')' && nPart==2 && idx==(len-1)) {
                return packArgb(tParts[0], tParts[1], tParts[2], 255);
              }
              break;
            }
          }
        }
      }
      else {
      String _aColors[][] = { { strings[ 105], strings[ 70]  }, { strings[ 270], strings[ 57]  }, { strings[ 66], strings[ 230] }, { strings[ 54], strings[ 107] }, { strings[ 133], strings[ 6]   }, { strings[ 127], strings[ 170] }, { strings[ 45], strings[ 61]  }, { strings[ 252], strings[ 222] }, { strings[ 151],
        strings[ 63]  }, { strings[ 237], strings[ 64]  }, { strings[ 83], strings[ 98]  }, { strings[ 101], strings[ 280] }, { strings[ 174], strings[ 157] }, { strings[ 242], strings[ 22]  }, { strings[ 158],
            strings[ 283] }, { strings[ 250], strings[ 21]  }, { strings[ 91], strings[ 277] }, { strings[ 124], strings[ 204] }, { strings[ 25], strings[ 2]   }, { strings[ 184], strings[ 167] }, { strings[ 31],
                strings[ 230] }, { strings[ 163], strings[ 263] }, { strings[ 190], strings[ 155] }, { strings[ 179], strings[ 97]  }, { strings[ 153], strings[ 180] }, { strings[ 85], strings[ 180] }, { strings[ 236],
                    strings[ 220] }, { strings[ 149], strings[ 118] }, { strings[ 223], strings[ 65]  }, { strings[ 187], strings[ 172] }, { strings[ 191], strings[ 160] }, { strings[ 154], strings[ 82]  }, { strings[ 272],
                        strings[ 104] }, { strings[ 86], strings[ 9]   }, { strings[ 39], strings[ 100] }, { strings[ 94], strings[ 248] }, { strings[ 169], strings[ 276] }, { strings[ 258], strings[ 276] }, { strings[ 261],
                            strings[ 77 ] }, { strings[ 131], strings[ 142] }, { strings[ 221], strings[ 161] }, { strings[ 106], strings[ 168] }, { strings[ 99], strings[ 159] }, { strings[ 109], strings[ 159] }, { strings[ 217],
                                strings[ 213] }, { strings[ 117], strings[ 238] }, { strings[ 156], strings[ 150] }, { strings[ 37], strings[ 17]  }, { strings[ 16], strings[ 50]  }, { strings[ 58], strings[ 246] }, { strings[ 80],
                                    strings[ 28]  }, { strings[ 219], strings[ 148] }, { strings[ 162], strings[ 74]  }, { strings[ 122], strings[ 205] }, { strings[ 216], strings[ 205] }, { strings[ 34], strings[ 24]  }, { strings[ 228],
                                        strings[ 41]  }, { strings[ 33], strings[ 259] }, { strings[ 215], strings[ 192] }, { strings[ 210], strings[ 206] }, { strings[ 265], strings[ 135] }, { strings[ 13], strings[ 60]  }, { strings[ 29],
                                            strings[ 183] }, { strings[ 81], strings[ 274] }, { strings[ 181], strings[ 281] }, { strings[ 114], strings[ 241] }, { strings[ 262], strings[ 128] }, { strings[ 256], strings[ 286] }, { strings[ 103],
                                                strings[ 3]   }, { strings[ 279], strings[ 199] }, { strings[ 48], strings[ 254] }, { strings[ 26], strings[ 264] }, { strings[ 102], strings[ 234] }, { strings[ 19], strings[ 234]  }, { strings[ 225],
                                                    strings[ 284] }, { strings[ 227], strings[ 240] }, { strings[ 209], strings[ 125] }, { strings[ 253], strings[ 164] }, { strings[ 195], strings[ 40]  }, { strings[ 177], strings[ 40]  }, { strings[ 171],
                                                        strings[ 32]  }, { strings[ 73], strings[ 175] }, { strings[ 247], strings[ 62]  }, { strings[ 193], strings[ 10]  }, { strings[ 126], strings[ 42]  }, { strings[ 121], strings[ 50]  }, { strings[ 93],
                                                            strings[ 202] }, { strings[ 138], strings[ 113] }, { strings[ 14], strings[ 188] }, { strings[ 176], strings[ 1]   }, { strings[ 251], strings[ 178] }, { strings[ 90], strings[ 211] }, { strings[ 69],
                                                                strings[ 49]  }, { strings[ 200], strings[ 71]  }, { strings[ 55], strings[ 67]  }, { strings[ 115], strings[ 198] }, { strings[ 235], strings[ 47]  }, { strings[ 30], strings[ 182] }, { strings[ 130],
                                                                    strings[ 116] }, { strings[ 165], strings[ 27]  }, { strings[ 84], strings[ 68]  }, { strings[ 18], strings[ 245] }, { strings[ 275], strings[ 20]  }, { strings[ 229], strings[ 36]  }, { strings[ 75],
                                                                        strings[ 89]  }, { strings[ 96], strings[ 112] }, { strings[ 244], strings[ 271] }, { strings[ 88], strings[ 269] }, { strings[ 268], strings[ 146] }, { strings[ 166], strings[ 145] }, { strings[ 23],
                                                                            strings[ 87]  }, { strings[ 5], strings[ 4]   }, { strings[ 134], strings[ 226] }, { strings[ 46], strings[ 119] }, { strings[ 231], strings[ 186] }, { strings[ 249], strings[ 255] }, { strings[ 35],
                                                                                strings[ 141] }, { strings[ 72], strings[ 203] }, { strings[ 218], strings[ 208] }, { strings[ 278], strings[ 152] }, { strings[ 0], strings[ 111] }, { strings[ 51], strings[ 233] }, { strings[ 267],
                                                                                    strings[ 224] }, { strings[ 78], strings[ 266] }, { strings[ 92], strings[ 7]   }, { strings[ 282], strings[ 140] }, { strings[ 144], strings[ 260] }, { strings[ 53], strings[ 38]  }, { strings[ 95],
                                                                                        strings[ 132] }, { strings[ 197], strings[ 194] }, { strings[ 136], strings[ 108] }, { strings[ 147], strings[ 123] }, { strings[ 44], strings[ 123] }, { strings[ 15], strings[ 196] }, { strings[ 43],
                                                                                            strings[ 129] }, { strings[ 173], strings[ 52]  }, { strings[ 243], strings[ 212] }, { strings[ 257], strings[ 189] }, { strings[ 12], strings[ 8]   }, { strings[ 110], strings[ 207] }, { strings[ 239],
                                                                                                strings[ 273] }, { strings[ 137], strings[ 143] }, { strings[ 11], strings[ 214] }, { strings[ 56], strings[ 185] }, { strings[ 120], strings[ 76]  }, { strings[ 232], strings[ 201] }, { strings[ 59],
                                                                                                    strings[ 79] } };
      for( int i=0, _l=_aColors.length; i<_l; i++ )
      {
        if( _sColor.equals( _aColors[i][0] ) )
        {
          return parseColor( _aColors[i][1] );
        }
      }
      }
    }
    WDErreurManager.reportError( MessageResources.getSecondaryFormatted( strings[285], sSource ));
    return 0;
  }

  /**
   * Retourne une couleur de la palette.<br>
   * Si l'index dépasse la taille de la palette, la couleur est reprise en boucle avec un décalage de luminosité.
   *
   * @param _tPalette
   *          la palette à utiliser
   * @param _nIndexPalette
   *          l'index de la couleur dans la palette..
   * @param _bIsBackgroundMode
   *          indique si la couleur est bornée aux luminosités claires (mode alternatif)
   *
   * @return la couleur de la palette
   */
  public static final int getPaletteEntry(int _tPalette[],int _nIndexPalette,boolean _bIsBackgroundMode) {
    if (_nIndexPalette < 0) {
      _nIndexPalette = 0;
    }
    if (_tPalette.length == 0) {
      return 0;
    }
    if (_nIndexPalette < _tPalette.length && !_bIsBackgroundMode) {
      return _tPalette[_nIndexPalette];
    }

    final int color = _tPalette[_nIndexPalette % _tPalette.length]; // rotation des couleurs
    final int[] tHsl = toHsl(color);
    final int nCycle = (_nIndexPalette / _tPalette.length) % PALETTE_SIZE;
    if (nCycle == 0 && !_bIsBackgroundMode) {
      return color;
    }

    // Calcul du décalage en %
    final int nBaseL = tHsl[2];
    double nL = nCycle <= PALETTE_CYCLE_ALT ? nBaseL + (nCycle * LIGHTNESS_STEP) : nBaseL - ((nCycle - PALETTE_CYCLE_ALT) * LIGHTNESS_STEP);

    // Bornage de la luminosité
    final double min = _bIsBackgroundMode ? LIGHTNESS_ALT_MIN : LIGHTNESS_MIN;
    final double max = _bIsBackgroundMode ? LIGHTNESS_ALT_MAX : LIGHTNESS_MAX;
    if (nL >= max) {
      nL = max;
    }
    if (nL < min) {
      nL = min;
    }
    return hslToRgb(tHsl[0], (int) nL, tHsl[1]);
  }

  /**
   * Retourne une nouvelle couleur avec un décalage de luminosité.<br>
   * (mais on ne touche pas à l'alpha)
   *
   * @param _nColor
   *          la couleur source
   * @param _nPercent
   *          le pourcentage (de décalage de luminosité)
   * @return la nouvelle couleur en ARGB (Alpha+RGB)
   */
  public static final int adjustBrightness(int _nColor,int _nPercent) {
    final int alpha = (_nColor >> 24) & 0xFF;
    final double delta = _nPercent * 2.55d;
    int r = (int) (((_nColor >> 16) & 0xFF) + delta);
    int g = (int) (((_nColor >> 8) & 0xFF) + delta);
    int b = (int) ((_nColor & 0xFF) + delta);
    if (r < 0) {
      r = 0;
    }
    else if (r > 255) {
      r = 255;
    }
    if (g < 0) {
      g = 0;
    }
    else if (g > 255) {
      g = 255;
    }
    if (b < 0) {
      b = 0;
    }
    else if (b > 255) {
      b = 255;
    }
    return (alpha << 24) | (r << 16) | (g << 8) | (b << 0);
  }

  /**
   * Pack des composantes R, G, B et alpha en un entier ARGB.
   *
   * @param r
   *          composante rouge (8 bits)
   * @param g
   *          composante verte (8 bits)
   * @param b
   *          composante bleue (8 bits)
   * @param a
   *          composante d'alpha (8 bits)
   * @return l'entier ARGB
   */
  private static final int packArgb(int r,int g,int b,int a) {
    // ARGB 32 bit
    return (r & 0xFF) << 16 | // red
        (a & 0xFF) << 24 | // alpha
        (g & 0xFF) << 8 | // green
        (b & 0xFF) << 0; // blue
  }

  /**
   * Retourne la couleur obtenue en mélangeant la couleur <code>s</code> avec la couleur <code>h</code>
   * selon le pourcentage <code>l</code> de la couleur <code>h</code>.
   *
   * @param h
   *          couleur mélangée
   * @param s
   *          couleur de départ
   * @param l
   *          pourcentage de mélange (0 à 100)
   * @return la couleur mélangée
   */
  public static ColorValue fromHsl(int h,int s,int l) {
    return new ColorValue( ColorUtils.blend(s, h, l/100.0f) );
  }

  public static final int getAlpha(int color) {
    return (color >> 24) & 0xFF;
  }

  public static final String toHexString(int _nColor) {
    final StringBuilder sb = new StringBuilder(7);
    sb.append('#');
    String s = Integer.toHexString(getRed(_nColor));
    if(s.length()==1) {
      sb.append('0');
    }
    sb.append(s);
    s = Integer.toHexString(getGreen(_nColor));
    if (s.length()==1) {
      sb.append('0');
    }
    sb.append(s);
    s = Integer.toHexString(getBlue(_nColor));
    if (s.length()==1) {
      sb.append('0');
    }
    sb.append(s);
    return sb.toString();
  }

  public static final boolean isBlack(int _nColor) {
    return getRed(_nColor) == 0 && getGreen(_nColor) == 0 && getBlue(_nColor) == 0;
  }

  /**
   * indique si la couleur est exactement le blanc opaque ou le noir opaque.
   *
   * @param _nColor
   *          la couleur à tester
   * @return <code>true</code> si la couleur vaut 0xFFFFFFFF ou 0xFF000000
   */
  public static final boolean isBlackOrWhite(int _nColor) {
    return _nColor == 0xFFFFFFFF || _nColor == 0xFF000000;
  }

  /**
   * indique si la couleur est blanche (l'alpha n'est pas pris en compte).
   *
   * @param _nColor
   *          la couleur à tester
   * @return <code>true</code> si la couleur est blanche..
   */
  public static final boolean isWhite(int _nColor) {
    return getRed(_nColor)==255 && getGreen(_nColor)==255 && getBlue(_nColor)==255;
  }

  /**
   * Retourne les composantes HSL correspondant à la couleur spécifiée en paramètre.<br>
   * <br>
   * La valeur retournée est un tableau {h,s,l} : <code>h</code> la teinte en degrés (0 à 359),<br>
   * <code>s</code> la saturation et <code>l</code> la luminosité (0 à 100).
   *
   * @return le tableau contenant les composantes HSL {h,s,l}
   */
  public static int[] toHsl(int _nColor) {
    final double r = ((_nColor >> 16) & 0xFF) / 255d;
    final double g = ((_nColor >> 8) & 0xFF) / 255d;
    final double b = ((_nColor >> 0) & 0xFF) / 255d;
    final double m1 = Math.min(r, Math.min(g, b));
    final double m2 = Math.max(r, Math.max(g, b));
    final double d = m2 - m1;
    final double l2 = m1 + m2;
    final double l = l2 / 2;

    double h;
    double s;
    if (m2 == m1) {
      // Gris
      h = 0;
      s = 0;
    }
    else {
      if (l <= 0.5d) {
        s = d / l2;
      }
      else {
        s = d / (2 - l2);
      }

      final double dr = (m2 - r) / d;
      final double dg = (m2 - g) / d;
      final double db = (m2 - b) / d;

      if (r == m2) {
        h = 6 + db - dg;
      }
      else {
        if (g == m2) {
          h = 2 + dr - db;
        }
        else {
          h = 4 + dg - dr;
        }
      }
      h *= 60;
    }

    int nH = (int) Math.round(h < 0 ? h + 360 : h);
    nH %= 360; // sécurité
    int nS = (int) Math.round(s * 100);
    nS = Math.max(0, Math.min(nS, 100));
    int nL = (int) Math.round(l * 100);
    nL = Math.max(0, Math.min(nL, 100));

    return new int[] {
        nH, nS, nL
    };
  }

  /**
   * Obtient l'instance de {@link ColorValue} correspondant à l'entier représentant une couleur.<br>
   * Les instances sont conservées dans un cache par références faibles.
   *
   * @param _nColor
   *          représentation de la couleur en entier
   * @return la couleur
   */
  public final static ColorValue obtainColor(int _nColor) {
    final Integer key = new Integer(_nColor);
    WeakReference reference = (WeakReference) colorCache.get(key);
    ColorValue obtainColor = null;
    if (reference==null || (obtainColor = (ColorValue) reference.get()) == null) {
      colorCache.put(key, new WeakReference(obtainColor = new ColorValue(_nColor)));
      if (colorCache.size() % 5 == 0) {
        // Suppression des clés dont la valeur a été libérée
        final Iterator iterator = colorCache.keySet().iterator();
        while (iterator.hasNext()) {
          final Integer k = (Integer) iterator.next();
          if (((WeakReference) colorCache.get(k)).get() == null) {
            iterator.remove();
          }
        }
      }
    }
    return obtainColor;
  }

  /**
   * Inverse les composantes R et B et force l'alpha à 0xFF.
   */
  public static int reorderChannels(int rgb) {
    return ((rgb & 0x000000FF) << 16) | 0xFF000000 | (rgb & 0x0000FF00) | ((rgb & 0x00FF0000) >> 16);
  }

  /**
   * Retourne la composante verte de la couleur passée en paramètre.
   *
   * @param _nColor
   *          la couleur ARGB 32 bits
   * @return la composante
   */
  public static final int getGreen(int _nColor) {
    return (_nColor >> 8) & 0xFF;
  }

  /**
   * Retourne la composante bleu de la couleur passée en paramètre.
   *
   * @param _nColor
   *          la couleur ARGB 32 bits
   * @return la composante
   */
  public static final int getBlue(int _nColor) {
    return (_nColor >> 0) & 0xFF;
  }

  /**
   * Retourne la composante rouge de la couleur passée en paramètre.
   *
   * @param _nColor
   *          la couleur ARGB 32 bits
   * @return la composante
   */
  public static final int getRed(int _nColor) {
    return (_nColor >> 16) & 0xFF;
  }

  public static ColorValue getColorValue(int rgb) {
    ColorValue cv = ColorValue.lookup( rgb );
    if( cv!=null ) {
      return cv; 
    }
    return ColorUtils.obtainColor( reorderChannels( rgb ));
  }

  public static int getColorInt(int rgb) {
    ColorValue cv = ColorValue.lookup( rgb );
    if( cv!=null ) {
      return cv.getValue();
    }
    return reorderChannels( rgb );
  }
  
  /**
   * <p>
   * Éclaircit la couleur spécifiée en paramètre d'une valeur prédéfinie (64 sur une échelle sur 256).
   * </p>
   * <p>
   * Si une variante éclaircie est connue du cache, elle est retournée ; l'alpha de la couleur d'entrée est conservé.
   * </p>
   *
   * @param _nColor
   *          la couleur à éclaircir
   * @return la couleur éclaircie
   */
  public final static ColorValue lighten(int _nColor) {
    ColorValue cv;
    if( (cv = ColorCache.getLighter(_nColor))==null ) {
      cv = ColorCache.putLighter( _nColor, obtainColor( packArgb( Math.min( 255, getRed( _nColor )+64 ), 
                                  Math.min( 255, getGreen( _nColor )+64 ), 
                                  Math.min( 255, getBlue( _nColor )+64 ), 
                                  getAlpha( _nColor ) ))); // On conserve alpha
    }
    return cv;
  }

  public static int invert(int _c) {
    int rgb = 0;
    final int alpha = (getAlpha(_c)&0xFF)<<24;
    rgb |= alpha;
    rgb |= ((255-getRed(_c))&0xFF)<<16;
    rgb |= ((255-getGreen(_c))&0xFF)<<8;
    rgb |= ((255-getBlue(_c))&0xFF)<<0;
    return rgb;
  }

  /**
   * Fonction qui indique si la couleur possède au moins une composante inférieur ou égale à 128.<br>
   * Utilisé pour déterminer si une couleur doit être considéré comme "sombre"..
   *
   * @param _nColor
   *          la couleur à tester
   * @return <code>true</code> si la couleur contient au moins une composante en dessous (inférieur ou égale) à 128.
   */
  public static final boolean hasDarkChannel(int _nColor) {
    return getRed(_nColor) <= 128 || getGreen(_nColor) <= 128 || getBlue(_nColor) <= 128;
  }

  /**
   * <p>
   * Assombrit la couleur spécifiée en paramètre d'une valeur prédéfinie (64 sur une échelle sur 256).
   * </p>
   * <p>
   * Si une variante assombrie est connue du cache, elle est retournée ; l'alpha de la couleur d'entrée est conservé.
   * </p>
   *
   * @param _nColor
   *          la couleur à assombrir
   * @return la couleur assombrie
   */
  public final static ColorValue darken(int _nColor) {
    ColorValue cv;
    if( (cv = ColorCache.getDarker(_nColor))==null ) {
      cv = ColorCache.putDarker( _nColor, obtainColor( packArgb( Math.max( 0, getRed( _nColor )-64 ), 
                                  Math.max( 0, getGreen( _nColor )-64 ), 
                                  Math.max( 0, getBlue( _nColor )-64 ), 
                                  getAlpha( _nColor ) )));
    }
    return cv;
  }

  /**
   * Déchiffre une chaîne
   * @param table
   * @return la chaîne non chiffrée
   */
  private static String xorDecode( final char[] table ) {
    for (int i = 0, len = table.length; len > i; i++) {
      final char c = table[i];
      int xor;
      switch (i % 5) {
        case 0:
          xor = 98;
          break;
        case 1:
          xor = 31;
          break;
        case 2:
          xor = 38;
          break;
        case 3:
          xor = 11;
          break;
        default:
          xor = 95;
          break;
      }
      table[i] = (char) (c ^ xor);
    }
    return new String(table).intern();
  }

  /**
   * Convertit en char[] avec une clé xor symétrique dans le cas d'une chaine
   * d'un seul caractère ({@link #xorDecode(char[])})
   * @param s
   * @return un tableau de char
   */
  private static char[] toXorChars(String s) {
    final char table[] = s.toCharArray();
    if (table.length == 1) {
      table[0] ^= 0x5F;// 95
    }
    return table;
  }

  static public final HashMap colorCache = new HashMap(16);

}
