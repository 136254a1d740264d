/*
 * Loads SVG markup from app resources, files, streams or byte arrays into a node tree, and renders
 * that tree to a Bitmap or an SvgPicture. Every loader funnels into parse, which runs a fresh
 * SvgParser; the parser builds the tree by calling attachChild, which stores exactly one
 * SvgDocument as root and wires deeper elements into their ChildContainer parents. The load
 * helpers parse, render through SvgRenderer, then call clear in a finally block, so each parsed
 * tree is used for one render and then released. Bounds for sizing come from the root's view box
 * or its width and height dimensions.
 */
package fr.pcsoft.wdjava.ui.svg;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Picture;
import android.graphics.RectF;

import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.debug.DebugLog;
import fr.pcsoft.wdjava.core.ressources.ResourceHelper;
import fr.pcsoft.wdjava.file.FileLocator;

import java.io.BufferedInputStream;
import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.InputStream;

public class SvgDom implements SvgTreeNode {
    /**
     * Messages built once at class load: entries 0 to 2 are logged when a resource, file or parse
     * step fails, and entries 3 to 6 carry the SvgParseExceptions thrown while building the tree.
     */
    private static final String[] strings = {decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars("")), decrypt(toChars(""))};
    public static final int DEFAULT_FLAGS = 1;
    private String name = null;
    private String source = null;
    /**
     * The single top-level document element, set by attachChild and nulled by release; every
     * bounds, lookup and render step goes through it.
     */
    private SvgDocument root = null;
    private String title = null;

    SvgDom() {
    }

    /**
     * Returns null when the resource is missing or fails to parse; the finally block frees the
     * tree even if rendering throws, so the returned Bitmap is the only thing kept.
     */
    public static final Bitmap loadBitmapFromResource(int resource_id, int width, int height) {
        SvgDom root = openResource(resource_id);
        if (root != null) {
            try {
                return renderBitmap(root, width, height);
            } finally {
                root.clear();
            }
        }
        return null;
    }

    /**
     * A null tree gives null instead of reaching SvgRenderer.
     */
    public static final Bitmap renderBitmap(SvgDom dom_root, int width, int height) {
        if (dom_root != null)
            return SvgRenderer.renderBitmap(dom_root, width, height);
        else return null;
    }

    /**
     * Same parse, render and clear sequence as the resource variant, with parse flags fixed at 0.
     */
    public static final Bitmap loadBitmapFromStream(InputStream input, int width, int height) {
        SvgDom root = parse(input, 0);
        if (root != null) {
            try {
                return renderBitmap(root, width, height);
            } finally {
                root.clear();
            }
        }
        return null;
    }

    /**
     * openPath tries the name as a resource first and falls back to a file path.
     */
    public static final Bitmap loadBitmapFromPath(String svg_path, int width, int height) {
        SvgDom root = openPath(svg_path);
        if (root != null) {
            try {
                return renderBitmap(root, width, height);
            } finally {
                root.clear();
            }
        }
        return null;
    }

    /**
     * The bytes are wrapped in a stream and parsed like any other input.
     */
    public static final Bitmap loadBitmapFromBytes(byte[] svg_data, int width, int height) {
        SvgDom root = parse(new ByteArrayInputStream(svg_data), 0);
        if (root != null) {
            try {
                return renderBitmap(root, width, height);
            } finally {
                root.clear();
            }
        }
        return null;
    }

    // Searches the element tree (from the root when parent is null) for the element with the given id.
    private SvgElement findById(ChildContainer parent, String svg_id) {
        // A null parent means the search starts at the document root.
        if (parent == null)
            parent = root;
        // The container itself is tested before its children, so the root element can match its
        // own id.
        if (svg_id.equals(((SvgElement) parent).getId()))
            return (SvgElement) parent;
        // Depth-first, pre-order walk: the first element in document order with a matching id wins
        // and stops the search.
        for (SvgNode node : parent.getChildren()) {
            if (node instanceof SvgElement) {
                SvgElement o_node = (SvgElement) node;
                if (svg_id.equals(o_node.getId()))
                    return o_node;
                // Only elements that hold children are descended into; leaf elements are only
                // compared.
                if (o_node instanceof ChildContainer) {
                    SvgElement rc_node = findById((ChildContainer) o_node, svg_id);
                    if (rc_node != null)
                        return rc_node;
                }
            }
        }
        return null;
    }



    /**
     * Renders at width and height 0, leaving the choice of size to SvgRenderer.
     */
    public static final SvgPicture loadPicture(SvgDom dom_root) {
        return createPicture(dom_root, 0, 0);
    }

    /**
     * The tree is cleared once the picture has been recorded, so the SvgPicture does not depend on
     * it.
     */
    public static final SvgPicture loadPictureFromStream(InputStream input) {
        SvgDom root = parse(input, 0);
        if (root != null) {
            try {
                return loadPicture(root);
            } finally {
                root.clear();
            }
        }
        return null;
    }

    public static final SvgPicture loadPictureFromBytes(byte[] svg_data) {
        SvgDom root = parse(new ByteArrayInputStream(svg_data), 0);
        if (root != null) {
            try {
                return loadPicture(root);
            } finally {
                root.clear();
            }
        }
        return null;
    }

    /**
     * Only a missing resource is caught; it is logged and reported as null.
     */
    public static final SvgDom openResource(int resource_id) {
        try {
            return parse(WDAppManager.getResources().openRawResource(resource_id), 0);
        } catch (Resources.NotFoundException e) {
            DebugLog.logError(strings[0], e);
            return null;
        }
    }

    /**
     * A missing file is logged and gives null; any other failure comes from parse.
     */
    public static final SvgDom openFile(File svg_file) {
        try {
            return parse(new BufferedInputStream(new FileInputStream(svg_file)), 0);
        } catch (FileNotFoundException e) {
            DebugLog.logError(strings[1], e);
            return null;
        }
    }

    /**
     * Each call uses a new parser; a parse error is logged and turned into null, and reset runs on
     * success and failure alike so no parser state outlives the call.
     */
    public static final SvgDom parse(InputStream input_stream, int flags) {
        SvgParser parser = new SvgParser();
        try {
            return parser.parseDocument(input_stream, flags);
        } catch (SvgParseException e) {
            DebugLog.logError(strings[2], e);
            return null;
        } finally {
            parser.reset();
        }
    }

    public static final SvgPicture loadPictureFromResource(int svg_resid) {
        SvgDom dokument = openResource(svg_resid);
        if (dokument != null) {
            try {
                return loadPicture(dokument);
            } finally {
                dokument.clear();
            }
        }
        return null;
    }

    /**
     * Null when the document is null or the renderer produces no Picture; otherwise the Picture is
     * wrapped as-is.
     */
    public static final SvgPicture createPicture(SvgDom document, int width, int height) {
        if (document != null) {
            Picture picture = SvgRenderer.renderPicture(document, width, height);
            if (picture != null)
                return new SvgPicture(picture);
        }
        return null;
    }

    public static final SvgPicture loadPictureFromPath(String svg_path) {
        // A positive resource id takes priority; 0 or a negative id means no such resource, and
        // the name is then resolved as a file.
        int nResId = ResourceHelper.findResourceId(svg_path);
        if (nResId > 0)
            return loadPictureFromResource(nResId);
        SvgDom dokument = openFile(FileLocator.getFile(svg_path));
        if (dokument != null) {
            try {
                return loadPicture(dokument);
            } finally {
                dokument.clear();
            }
        }
        return null;
    }

    /**
     * Same lookup order as loadPictureFromPath: a resource id above 0 first, then the file system.
     */
    public static final SvgDom openPath(String svg_path) {
        int nResId = ResourceHelper.findResourceId(svg_path);
        if (nResId > 0)
            return openResource(nResId);
        return openFile(FileLocator.getFile(svg_path));
    }

    // Decodes an obfuscated string constant.
    private static String decrypt(char[] encrypted) {
        int n = encrypted.length;
        int i = 0;
        for (; i < n; i++) {
            char c = encrypted[i];
            // Each char is XORed in place with one of five key values, picked by its index modulo
            // 5; the result is interned.
            encrypted[i] = (char) (c ^ (
                    (i % 5 == 0) ? 109 :
                            (i % 5 == 1) ? 76 :
                                    (i % 5 == 2) ? 21 :
                                            (i % 5 == 3) ? 4 :
                                                    77
            ));
        }
        return new String(encrypted).intern();
    }

    /**
     * Only one-character inputs are changed here, by an extra XOR applied before decrypt runs its
     * own key.
     */
    private static char[] toChars(String str) {
        char[] cs = str.toCharArray();
        if (cs.length == 1) {
            cs[0] ^= 77;
        }
        return cs;
    }

    /**
     * The width comes from the root's clipPaint dimension and the height from its maskPaint.
     * Example: width 50% with a 200x100 view box gives w = 50 * 200 / 100 = 100; with no height, h
     * = 100 * 100 / 200 = 50, so the result is (0,0,100,50).
     */
    public final RectF computeBounds(float ui_unit) {
        if (root != null) {
            Dimension widthDim = root.clipPaint;
            Dimension heightDim = root.maskPaint;
            RectF viewBox = root.getViewBox();

            if (widthDim != null) {
                // A percentage only resolves against the view box; without one, even a percent
                // value goes through resolve with ui_unit.
                float w = (widthDim.getUnit() == LengthUnit.percent && viewBox != null)
                        ? (widthDim.getValue() * viewBox.width() / 100f)
                        : widthDim.resolve(ui_unit);

                float h;
                if (heightDim != null) {
                    h = (heightDim.getUnit() == LengthUnit.percent && viewBox != null)
                            ? (heightDim.getValue() * viewBox.height() / 100f)
                            : heightDim.resolve(ui_unit);
                } else if (viewBox != null) {
                    // A missing height keeps the view box aspect ratio, scaled to the computed
                    // width.
                    h = viewBox.height() * w / viewBox.width();
                } else {
                    // With neither a height nor a view box, the result is square.
                    h = w;
                }

                return new RectF(0, 0, w, h);
            } else if (viewBox != null) {
                // No width but a view box: the view box itself is returned as the bounds.
                return viewBox;
            }
        }
        return null;
    }

    /**
     * The drawable keeps a reference to this tree and the requested size, so the tree must not be
     * cleared while the drawable is in use.
     */
    public final CachedBitmapDrawable createRenderer(int width, int height) {
        return new CachedBitmapDrawable(this, width, height);
    }

    /**
     * The document object is always the top of the tree, so any attempt to give it a parent is a
     * parse error.
     */
    @Override
    public void setParent(ChildContainer p) throws SvgParseException {
        throw new SvgParseException(strings[6]);
    }

    /**
     * Called while parsing. Direct children of the document must be SvgDocument and become root,
     * and root is expected to still be unset. Any other parent must be a ChildContainer: the child
     * is added to its list first, then given its parent link.
     */
    void attachChild(SvgTreeNode parent, SvgElement child) throws SvgParseException {
        if (parent == this) {
            if (!(child instanceof SvgDocument))
                throw new SvgParseException(strings[3]);
            DebugLog.check(root == null, strings[4]);
            root = (SvgDocument) child;
        } else if (!(parent instanceof ChildContainer))
            throw new SvgParseException(strings[5]);
        else {
            ChildContainer container = (ChildContainer) parent;
            container.addChild(child);
            child.setParent(container);
        }
    }

    public final void setSource(String src) {
        source = src;
    }

    /**
     * The fallback order is view box, then computeBounds, then a 512x512 default. computeBounds is
     * only reached without a view box, so percentages there go through resolve. An empty tree
     * gives a zero rectangle.
     */
    public final RectF getBounds(float ui_units) {
        if (root != null) {
            RectF vb = root.getViewBox();
            if (vb != null)
                return vb;
            vb = computeBounds(ui_units);
            if (vb != null)
                return vb;
            return new RectF(0, 0, 512, 512);
        }
        return new RectF(0, 0, 0, 0);
    }

    @Override
    public SvgDom getDocument() {
        return this;
    }

    /**
     * The first character of the link is dropped and the rest is looked up as an id from the root.
     * Links of length 0 or 1 give null.
     */
    final SvgNode findEntry(String link) {
        if (link == null || link.length() <= 1 || !link.startsWith(""))
            return null;
        return findById((ChildContainer) null, link.substring(1));
    }

    @Override
    public SvgTreeNode getParent() {
        return null;
    }

    public final String getName() {
        // Never null; an unset name reads as an empty string.
        return (name != null) ? name : "";
    }

    public final void setTitle(String aTitle) {
        title = aTitle;
    }

    public final String getTitle() {
        return (title != null) ? title : "";
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final String getSource() {
        return source;
    }

    public final SvgDocument getRoot() {
        return root;
    }

    /**
     * Same as release; kept for the load helpers' finally blocks.
     */
    public void clear() {
        release();
    }

    @Override
    public void release() {
        if (root != null) {
            root.release();
            root = null;
        }
        name = null;
        title = null;
        source = null;
    }
}
