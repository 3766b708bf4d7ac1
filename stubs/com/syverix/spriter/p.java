// Stand-in for the animation runtime's .scml reader: reads the XML's folders, files, entities,
// animations, mainline keys and timeline keys.
package com.syverix.spriter;

import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;

import java.io.InputStream;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilderFactory;

public class p {
    private final d data;

    public p(InputStream stream) {
        try (InputStream in = stream) {
            Element root = DocumentBuilderFactory.newInstance().newDocumentBuilder().parse(in).getDocumentElement();
            data = read(root);
        } catch (Exception e) {
            throw new RuntimeException("Couldn't read the .scml data: " + e.getMessage(), e);
        }
    }

    /** The data read. */
    public d a() {
        return data;
    }

    private static d read(Element root) {
        d data = new d();
        for (Element folder : children(root, "folder")) {
            int folderId = integer(folder, "id", 0);
            for (Element file : children(folder, "file")) {
                data.files.put(new FileReference(folderId, integer(file, "id", 0)),
                        new d.File(file.getAttribute("name"), number(file, "width", 0), number(file, "height", 0),
                                number(file, "pivot_x", 0), number(file, "pivot_y", 1)));
            }
        }
        for (Element entityElement : children(root, "entity")) {
            Entity entity = new Entity(entityElement.getAttribute("name"), data);
            for (Element animationElement : children(entityElement, "animation")) {
                entity.animations.add(readAnimation(animationElement, data));
            }
            data.entities.add(entity);
        }
        return data;
    }

    private static Animation readAnimation(Element element, d data) {
        Animation animation = new Animation(element.getAttribute("name"), integer(element, "length", 0),
                !"false".equals(element.getAttribute("looping")));
        // Only object_ref entries of mainline keys are kept. The Spriter runtime's reader also
        // reads bone_ref entries and bone timeline keys, which give objects their parents. This
        // stub skips them, so no parent bones are recorded.
        for (Element mainline : children(element, "mainline")) {
            for (Element keyElement : children(mainline, "key")) {
                Animation.MainlineKey key = new Animation.MainlineKey(integer(keyElement, "time", 0));
                for (Element ref : children(keyElement, "object_ref")) {
                    key.objectRefs.add(new int[] {integer(ref, "timeline", 0), integer(ref, "key", 0)});
                }
                animation.mainline.add(key);
            }
        }
        for (Element timelineElement : children(element, "timeline")) {
            q timeline = new q();
            for (Element keyElement : children(timelineElement, "key")) {
                // Each timeline key is read as an object from its first object child. Spin and
                // other key attributes that the runtime's reader reads are not read here.
                Element objectElement = children(keyElement, "object").get(0);
                q.a.b object = new q.a.b();
                object.f = new FileReference(integer(objectElement, "folder", 0), integer(objectElement, "file", 0));
                d.File file = data.file(object.f);
                object.a = new Point(number(objectElement, "x", 0), number(objectElement, "y", 0));
                object.b = new Point(number(objectElement, "scale_x", 1), number(objectElement, "scale_y", 1));
                object.c = new Point(number(objectElement, "pivot_x", file.pivotX), number(objectElement, "pivot_y", file.pivotY));
                object.d = number(objectElement, "angle", 0);
                object.e = number(objectElement, "a", 1);
                timeline.keys.add(new q.a(integer(keyElement, "time", 0), object));
            }
            animation.timelines.add(timeline);
        }
        return animation;
    }

    private static ArrayList<Element> children(Element parent, String name) {
        ArrayList<Element> found = new ArrayList<>();
        NodeList nodes = parent.getChildNodes();
        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);
            if (node instanceof Element && node.getNodeName().equals(name)) found.add((Element) node);
        }
        return found;
    }

    private static int integer(Element element, String name, int fallback) {
        String value = element.getAttribute(name);
        return value.isEmpty() ? fallback : Integer.parseInt(value);
    }

    private static float number(Element element, String name, float fallback) {
        String value = element.getAttribute(name);
        return value.isEmpty() ? fallback : Float.parseFloat(value);
    }
}
