/*
 * Maps resource names to Android resource ids and copies registered raw resources into files. A
 * static map from normalized names to raw ids, filled by registerResource, backs findResourceId,
 * which serves extraction, stream opening, URI building and name listing, so names must be
 * registered before they can be found. A typeface cache filled by registerTypeface holds asset
 * paths that getTypeface replaces with loaded Typeface objects on first use of each name. Typed
 * identifier lookups go through getIdentifier, falling back to a fully qualified name. The literal
 * strings the methods use are built once in the static initializer.
 */
package fr.pcsoft.wdjava.core.ressources;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.webkit.URLUtil;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.exceptions.MessageException;
import fr.pcsoft.wdjava.core.CoreStrings;
import fr.pcsoft.wdjava.core.ressources.messages.MessageResources;
import fr.pcsoft.wdjava.core.utils.StreamUtils;
import fr.pcsoft.wdjava.core.utils.MultiValueMap;
import fr.pcsoft.wdjava.core.utils.StringUtils;
import fr.pcsoft.wdjava.platform.compat.TaskExecutor;
import fr.pcsoft.wdjava.file.FileException;
import fr.pcsoft.wdjava.file.FileLocator;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;
import java.util.regex.Pattern;
import java.util.zip.CRC32;

public class ResourceHelper {
    private static final String cacheDirPrefix;
    private static final String defaultDirPrefix;
    private static final String externalDirPrefix;
    /**
     * Maps each registered name, in its StringUtils.normalize form, to its raw resource id; a
     * later registration under the same normalized name replaces the earlier id.
     */
    private static final HashMap<String, Integer> resourceIds;
    private static final String projectDirPrefix;
    public static final String qualifierMarker;
    /**
     * Indexed literals used as resource types, separators, message keys and URI parts, filled once
     * in the static initializer.
     */
    private static final String[] stringTable;
    public static final String uriPrefix;
    /**
     * Created on the first registerTypeface call; per normalized name it holds either asset path
     * strings or, after getTypeface has loaded them, Typeface objects.
     */
    private static MultiValueMap<String, Object> typefaceCache;
    public static final String fontExtensionPrimary;
    public static final String fontExtensionSecondary;
    public static final String fontExtensionTertiary;
    public static final String fontExtensionQuaternary;
    public static final String fontExtensionQuinary;
    public static final String imageExtensionPrimary;
    public static final String imageExtensionSecondary;
    public static final String imageExtensionTertiary;
    public static final String imageExtensionQuaternary;
    public static final String imageExtensionQuinary;
    /**
     * Returns 0 when neither the short nor the qualified lookup in getResourceIdentifier finds the
     * string resource.
     */
    public static final int getStringId(final String name) {
        return getResourceIdentifier(name, ResourceHelper.stringTable[12]);
    }

    /**
     * Computes a CRC32 over the whole raw resource, reading it in 4 KB chunks; returns 0 when no
     * stream opens or a read fails, and the stream is always closed in the finally block.
     */
    public static final long getRawResourceCrc(final int id) {
        final Resources resources = WDAppManager.getResources();
        InputStream openRawResource = null;
        try {
            openRawResource = resources.openRawResource(id);
            if (openRawResource != null) {
                final CRC32 crc = new CRC32();
                final byte[] buffer = new byte[4096];
                int read;
                // read returns -1 at end of stream, which ends the loop; a read of 0 bytes leaves
                // the checksum unchanged.
                while ((read = openRawResource.read(buffer)) >= 0) {
                    crc.update(buffer, 0, read);
                }
                return crc.getValue();
            }
            return 0L;
        } catch (IOException ex) {
            return 0L;
        } finally {
            StreamUtils.closeQuietly(openRawResource);
        }
    }

    /**
     * Returns null when no typeface was ever registered or none exists for the normalized name.
     */
    public static final Typeface getTypeface(final String name, final int style) {
        Typeface typeface = null;
        if (ResourceHelper.typefaceCache != null) {
            final String key = StringUtils.normalize(name);
            final List<Object> cached = ResourceHelper.typefaceCache.getValues(key);
            if (cached != null && !cached.isEmpty()) {
                final List<Object> list = new LinkedList<Object>();
                // setValues replaces the whole list, so a list holds either only paths or only
                // Typefaces, and checking the first element is enough.
                if (!(cached.get(0) instanceof Typeface)) {
                    // the cache still holds asset paths: load the typefaces once and keep them
                    try {
                        for (final Object next : cached) {
                            list.add(Typeface.createFromAsset(WDAppManager.getAssets(), next.toString()));
                        }
                        ResourceHelper.typefaceCache.setValues(key, list);
                    } catch (Exception ex) {
                        // The key is dropped so later calls return null, but typefaces loaded
                        // before the failure stay in list and can still be returned by this call.
                        DebugLog.logError(ResourceHelper.stringTable[8], ex);
                        ResourceHelper.typefaceCache.remove(key);
                    }
                } else {
                    list.addAll(cached);
                }
                if (!list.isEmpty()) {
                    typeface = (Typeface) list.get(0);
                }
                // prefer the requested style, else the normal style, else the first one
                for (final Object next : list) {
                    final Typeface candidate = (Typeface) next;
                    final int candidateStyle = candidate.getStyle();
                    if (candidateStyle == style) {
                        return candidate;
                    }
                    if (candidateStyle == 0) {
                        typeface = candidate;
                    }
                }
                return typeface;
            }
        }
        return null;
    }

    /**
     * Looks the name up directly through getIdentifier, not through the registered map; returns
     * null for a null or empty name or when getIdentifier yields 0.
     */
    public static final InputStream openResourceStream(final String name, final boolean noSuffix) {
        if (StringUtils.isNullOrEmpty(name)) {
            return null;
        }
        final String resourceName = CoreStrings.toIdentifier(name, null);
        // Unless noSuffix is set, a fixed suffix from the table is appended to the identifier-safe
        // name before lookup.
        final String identifierName = !noSuffix ? resourceName + ResourceHelper.stringTable[4] : resourceName;
        final Context context = WDAppManager.getContext();
        final Resources resources = context.getResources();
        final int identifier = resources.getIdentifier(identifierName, ResourceHelper.stringTable[3], context.getPackageName());
        if (identifier > 0) {
            return resources.openRawResource(identifier);
        }
        return null;
    }

    /**
     * Joins only keys without path separators, using a separator from the table; the keys are
     * normalized forms and HashMap order decides the listing order.
     */
    public static final String getResourceNames() {
        final StringBuilder sb = new StringBuilder();
        for (final String s : ResourceHelper.resourceIds.keySet()) {
            if (isPlainFileName(s)) {
                if (sb.length() > 0) {
                    sb.append(ResourceHelper.stringTable[10]);
                }
                sb.append(s);
            }
        }
        return sb.toString();
    }

    /**
     * When a destination is given, the resource is also extracted at once; extraction failures are
     * logged, not thrown, so registration still succeeds.
     */
    public static final void registerResource(final String name, final int id, final String destination) {
        ResourceHelper.resourceIds.put(StringUtils.normalize(name), id);
        if (StringUtils.isNullOrEmpty(destination)) {
            return;
        }
        try {
            extractResource(name, destination, StringUtils.isNullOrEmpty(destination));
        } catch (FileException ex) {
            DebugLog.logError(ResourceHelper.stringTable[16] + name, ex);
        }
    }

    /**
     * Several asset paths can accumulate under one name, one per style, for getTypeface to choose
     * from.
     */
    public static final void registerTypeface(final String name, final String assetPath) {
        if (ResourceHelper.typefaceCache == null) {
            ResourceHelper.typefaceCache = new MultiValueMap<String, Object>();
        }
        ResourceHelper.typefaceCache.addValue(StringUtils.normalize(name), assetPath);
    }

    /**
     * Throws FileException when the name is not registered, when the raw resource is missing, or
     * on any I/O error during the copy.
     */
    public static final void extractResource(final String name, final String destination, final boolean overwrite) throws FileException {
        final int resourceId = findResourceId(name);
        if (resourceId == -1) {
            throw new FileException(MessageResources.getSecondaryFormatted(ResourceHelper.stringTable[19], name), MessageResources.getSecondaryFormatted(ResourceHelper.stringTable[18], new String[0]));
        }
        String path = destination;
        // An empty destination makes the resource name itself the target path.
        if (destination.equals("")) {
            path = name;
        } else if (destination.indexOf('#') >= 0) {
            // replace a directory prefix by the matching directory
            for (int i = 0; i < 4; ++i) {
                final String prefix;
                switch (i) {
                    case 1: {
                        prefix = ResourceHelper.cacheDirPrefix;
                        break;
                    }
                    case 2: {
                        prefix = ResourceHelper.projectDirPrefix;
                        break;
                    }
                    case 3: {
                        prefix = ResourceHelper.externalDirPrefix;
                        break;
                    }
                    default: {
                        prefix = ResourceHelper.defaultDirPrefix;
                        break;
                    }
                }
                if (destination.startsWith(prefix)) {
                    File dir;
                    switch (i) {
                        case 1: {
                            dir = WDAppManager.getCacheDirectory();
                            break;
                        }
                        case 2: {
                            // The project prefix resolves to the same default directory as the
                            // default prefix.
                            dir = WDAppManager.getDefaultDirectory();
                            break;
                        }
                        case 3: {
                            // The storage path from TaskExecutor is preferred; when it is
                            // unavailable or empty, a fixed subdirectory of the storage root is
                            // used.
                            String storagePath = null;
                            try {
                                storagePath = TaskExecutor.getInstance().getStoragePath();
                            }
                            catch (MessageException ex) {
                                // no storage path: the fallback directory is used below
                            }
                            if (StringUtils.isNullOrEmpty(storagePath)) {
                                dir = new File(WDAppManager.getStorageRoot(), ResourceHelper.stringTable[17]);
                            }
                            else {
                                dir = new File(storagePath);
                            }
                            break;
                        }
                        default: {
                            dir = WDAppManager.getDefaultDirectory();
                            break;
                        }
                    }
                    // A null directory turns the prefix into an empty string instead of a path.
                    final String dirPath = dir != null ? FileLocator.normalizePath(dir.getPath()) : "";
                    path = StringUtils.replace(destination, prefix, dirPath);
                    break;
                }
            }
        }
        BufferedInputStream in = null;
        BufferedOutputStream out = null;
        try {
            File file = FileLocator.getFile(path);
            if (file.exists()) {
                // An existing directory receives a file named after the resource's name and
                // extension, while an existing plain file is left untouched unless overwrite is
                // set.
                if (file.isDirectory()) {
                    file = new File(file, FileLocator.getPathPart(name, FileLocator.PART_NOM | FileLocator.PART_EXTENSION));
                }
                else if (!overwrite) {
                    return;
                }
            }
            final File parent = file.getParentFile();
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            // createNewFile does nothing for an existing file; the FileOutputStream below then
            // truncates it before copying.
            file.createNewFile();
            in = new BufferedInputStream(WDAppManager.getResources().openRawResource(resourceId));
            out = new BufferedOutputStream(new FileOutputStream(file));
            final byte[] buffer = new byte[4096];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            out.flush();
        }
        catch (IOException ex) {
            throw new FileException(MessageResources.getSecondaryFormatted(ResourceHelper.stringTable[19], name), ex.getMessage());
        }
        catch (Resources.NotFoundException ex) {
            throw new FileException(MessageResources.getSecondaryFormatted(ResourceHelper.stringTable[19], name), MessageResources.getSecondaryFormatted(ResourceHelper.stringTable[18], new String[0]));
        }
        finally {
            // Close errors are ignored so they cannot hide an earlier exception; the output stream
            // is closed first, which flushes any remaining buffer.
            if (out != null) {
                try {
                    out.close();
                }
                catch (IOException ex) {}
            }
            if (in != null) {
                try {
                    in.close();
                }
                catch (IOException ex) {}
            }
        }
    }

    /**
     * Returns -1 on any miss; callers test for a positive or non-negative id.
     */
    public static final int findResourceId(final String name) {
        if (ResourceHelper.resourceIds == null) {
            return -1;
        }
        // An optional URI prefix is stripped before normalizing, so prefixed and plain names
        // resolve to the same key.
        final boolean hasPrefix = name.startsWith(ResourceHelper.uriPrefix);
        String key = StringUtils.normalize(hasPrefix ? name.substring(ResourceHelper.uriPrefix.length()) : name);
        // drop a known qualifier placed before the extension
        final int markerIndex = key.indexOf(ResourceHelper.qualifierMarker);
        // A marker at index 0 is ignored. For a key of the form A, marker, B, ".", C, the span
        // from the marker up to the dot is removed only if it equals one of the known extension
        // strings, leaving A.C.
        if (markerIndex > 0) {
            final int dotIndex = key.indexOf('.', markerIndex);
            if (dotIndex > 0) {
                final StringBuilder sb = new StringBuilder(key);
                if (isKnownExtension(sb.substring(markerIndex, dotIndex))) {
                    sb.delete(markerIndex, dotIndex);
                    key = sb.toString();
                }
            }
        }
        final Integer value = ResourceHelper.resourceIds.get(key);
        if (value != null) {
            return value;
        }
        // Keys that contain a path separator get only the exact lookup, with no fallback by file
        // name.
        if (key.indexOf('/') != -1) {
            return -1;
        }
        if (key.indexOf('\\') != -1) {
            return -1;
        }
        // The fallback compares each registered key's name and extension, ignoring case; when
        // several keys share a file name, HashMap order decides which id is returned.
        for (final String s : ResourceHelper.resourceIds.keySet()) {
            if (FileLocator.getPathPart(s, FileLocator.PART_NOM | FileLocator.PART_EXTENSION).equalsIgnoreCase(key)) {
                final Integer id = ResourceHelper.resourceIds.get(s);
                if (id != null) {
                    return id;
                }
            }
        }
        return -1;
    }

    /**
     * Without '*' or '?', extracts the filter as one resource name and returns 1. Otherwise it
     * returns how many plain-named resources matching the wildcard pattern were written into the
     * destination directory.
     */
    public static final int extractMatchingResources(final String filter, final String destination) throws FileException {
        int count = 0;
        final boolean hasWildcard;
        final Pattern pattern;
        final boolean matchAll;
        if (filter.indexOf('*') < 0 && filter.indexOf('?') < 0) {
            hasWildcard = false;
            pattern = null;
            matchAll = false;
        }
        else {
            matchAll = filter.equals("");
            pattern = !matchAll ? Pattern.compile(StringUtils.wildcardToRegex(filter, true), Pattern.CASE_INSENSITIVE | Pattern.DOTALL) : null;
            hasWildcard = true;
        }
        if (hasWildcard) {
            final File dir = FileLocator.getFile(destination);
            // The destination must be an existing directory or one that can be created; otherwise
            // a FileException is thrown before anything is copied.
            if ((dir.exists() && !dir.isDirectory()) || (!dir.exists() && !dir.mkdirs())) {
                throw new FileException(MessageResources.getSecondaryFormatted(ResourceHelper.stringTable[2], destination));
            }
            for (final String s2 : ResourceHelper.resourceIds.keySet()) {
                if (!isPlainFileName(s2)) {
                    continue;
                }
                // The wildcard is turned into a case-insensitive regex that must match the whole
                // normalized key.
                if (!matchAll && (pattern == null || !pattern.matcher(s2).matches())) {
                    continue;
                }
                // Every match overwrites existing files; an exception stops the loop, and files
                // already extracted remain.
                extractResource(s2, destination, true);
                ++count;
            }
            return count;
        }
        extractResource(filter, destination, true);
        return 1;
    }

    /**
     * Tries the short name first, then a fully qualified name built from package, type and name
     * with a format from the table; returns 0 when both fail.
     */
    private static int getResourceIdentifier(final String name, final String type) {
        final Resources resources = WDAppManager.getResources();
        final String packageName = WDAppManager.getContext().getPackageName();
        int identifier;
        if ((identifier = resources.getIdentifier(name, type, packageName)) == 0) {
            identifier = resources.getIdentifier(StringUtils.format(ResourceHelper.stringTable[6], new String[] { packageName, type, name }), null, null);
        }
        return identifier;
    }

    public static final Uri getResourceUri(final String s) {
        final int resourceId = findResourceId(s);
        if (resourceId > 0) {
            // A registered raw resource becomes a URI made of a table prefix, the project's root
            // package and the numeric id.
            return Uri.parse(ResourceHelper.stringTable[13] + WDProjet.getInstance().getPackageRacine() + resourceId);
        }
        // indexOf <= 0 also treats the marker at position 0 as absent, so such strings are looked
        // up as local files; a missing file yields null.
        if (!URLUtil.isNetworkUrl(s) && s.indexOf(ResourceHelper.stringTable[14]) <= 0) {
            final File file = FileLocator.getFile(s);
            if (file.exists()) {
                return Uri.fromFile(file);
            }
            return null;
        }
        // Network URLs and strings containing the marker after position 0 are parsed unchanged.
        return Uri.parse(s);
    }

    public static final int getColorId(final String name) {
        return getResourceIdentifier(name, ResourceHelper.stringTable[9]);
    }

    public static final InputStream openRawResourceStream(final String str) {
        final int resourceId = findResourceId(str);
        // findResourceId returns -1 on a miss, so any non-negative id is tried; an opening failure
        // is logged and yields null.
        if (resourceId >= 0) {
            try {
                return WDAppManager.getResources().openRawResource(resourceId);
            }
            catch (Exception ex) {
                DebugLog.logError(ResourceHelper.stringTable[7] + str, ex);
                return null;
            }
        }
        return null;
    }

    public static final int getLayoutId(final String name) {
        return getResourceIdentifier(name, ResourceHelper.stringTable[0]);
    }

    public static final int getMenuId(final String name) {
        return getResourceIdentifier(name, ResourceHelper.stringTable[1]);
    }

    public static final int getXmlId(final String name) {
        return getResourceIdentifier(name, ResourceHelper.stringTable[5]);
    }

    public static final int getDrawableId(final String name) {
        return getResourceIdentifier(name, ResourceHelper.stringTable[11]);
    }

    /**
     * A name counts as plain when it contains neither '/' nor '\\'; only such names are listed or
     * matched by wildcard.
     */
    private static final boolean isPlainFileName(final String s) {
        if (s.indexOf('/') >= 0) {
            return false;
        }
        return s.indexOf('\\') < 0;
    }

    /**
     * The candidate is lowercased before it is compared with the five font and five image
     * extension strings.
     */
    private static boolean isKnownExtension(final String s) {
        final String lowerCase = s.toLowerCase();
        if (lowerCase.equals(ResourceHelper.fontExtensionPrimary)
                || lowerCase.equals(ResourceHelper.fontExtensionSecondary)
                || lowerCase.equals(ResourceHelper.fontExtensionTertiary)
                || lowerCase.equals(ResourceHelper.fontExtensionQuaternary)
                || lowerCase.equals(ResourceHelper.fontExtensionQuinary)) {
            return true;
        }
        if (lowerCase.equals(ResourceHelper.imageExtensionPrimary)
                || lowerCase.equals(ResourceHelper.imageExtensionSecondary)
                || lowerCase.equals(ResourceHelper.imageExtensionTertiary)
                || lowerCase.equals(ResourceHelper.imageExtensionQuaternary)
                || lowerCase.equals(ResourceHelper.imageExtensionQuinary)) {
            return true;
        }
        return false;
    }

    public static final Drawable getDrawable(final String name) {
        final int drawableId = getDrawableId(name);
        // A zero id, meaning no drawable of that name, is logged and null is returned.
        if (drawableId > 0) {
            return WDAppManager.getResources().getDrawable(drawableId);
        }
        DebugLog.log(ResourceHelper.stringTable[15] + name);
        return null;
    }

    /**
     * XORs each character in place with one of five values chosen by its index modulo 5, then
     * returns the interned string.
     */
    private static String decodeChars(final char[] array) {
        int length = array.length;
        int i = 0;
        while (length > i) {
            int n = 0;
            switch (i % 5) {
                case 0: {
                    n = 54;
                    break;
                }
                case 1: {
                    n = 109;
                    break;
                }
                case 2: {
                    n = 91;
                    break;
                }
                case 3: {
                    n = 61;
                    break;
                }
                default: {
                    n = 123;
                    break;
                }
            }
            array[i] ^= n;
            ++i;
        }
        return new String(array).intern();
    }

    /**
     * A single-character input is first XORed with '{'; longer inputs pass through unchanged.
     */
    private static char[] prepareChars(final String s) {
        final char[] charArray = s.toCharArray();
        if (charArray.length == 1) {
            charArray[0] ^= '{';
        }
        return charArray;
    }

    static {
        // The twenty table entries are filled by index and the array is published only when
        // complete; the resource map is created last, empty.
        final String[] table = new String[20];
        defaultDirPrefix = decodeChars(prepareChars(""));
        projectDirPrefix = decodeChars(prepareChars(""));
        imageExtensionQuinary = decodeChars(prepareChars(""));
        fontExtensionSecondary = decodeChars(prepareChars(""));
        imageExtensionQuaternary = decodeChars(prepareChars(""));
        fontExtensionPrimary = decodeChars(prepareChars(""));
        qualifierMarker = decodeChars(prepareChars(""));
        uriPrefix = decodeChars(prepareChars(""));
        fontExtensionQuinary = decodeChars(prepareChars(""));
        imageExtensionTertiary = decodeChars(prepareChars(""));
        cacheDirPrefix = decodeChars(prepareChars(""));
        fontExtensionTertiary = decodeChars(prepareChars(""));
        externalDirPrefix = decodeChars(prepareChars(""));
        fontExtensionQuaternary = decodeChars(prepareChars(""));
        imageExtensionPrimary = decodeChars(prepareChars(""));
        imageExtensionSecondary = decodeChars(prepareChars(""));
        table[0] = decodeChars(prepareChars(""));
        table[1] = decodeChars(prepareChars(""));
        table[2] = decodeChars(prepareChars(""));
        table[3] = decodeChars(prepareChars(""));
        table[4] = decodeChars(prepareChars(""));
        table[5] = decodeChars(prepareChars(""));
        table[6] = decodeChars(prepareChars(""));
        table[7] = decodeChars(prepareChars(""));
        table[8] = decodeChars(prepareChars(""));
        table[9] = decodeChars(prepareChars(""));
        table[10] = decodeChars(prepareChars(""));
        table[11] = decodeChars(prepareChars(""));
        table[12] = decodeChars(prepareChars(""));
        table[13] = decodeChars(prepareChars(""));
        table[14] = decodeChars(prepareChars(""));
        table[15] = decodeChars(prepareChars(""));
        table[16] = decodeChars(prepareChars(""));
        table[17] = decodeChars(prepareChars(""));
        table[18] = decodeChars(prepareChars(""));
        table[19] = decodeChars(prepareChars(""));
        stringTable = table;
        resourceIds = new HashMap<String, Integer>();
    }
}
