// Stand-in for Minecraft 1.20.1's ModelPart (intermediary class_630), not the game's code.
package net.minecraft;

import java.util.Map;
import java.util.NoSuchElementException;

public class class_630 {
    public float field_3654, field_3675, field_3674;
    public float field_3657, field_3656, field_3655;
    private final int cuboids;
    private final Map<String, class_630> children;

    class_630(int cuboids, class_5603 transform, Map<String, class_630> children) {
        this.cuboids = cuboids;
        this.children = children;
        this.field_3657 = transform.pivotX();
        this.field_3656 = transform.pivotY();
        this.field_3655 = transform.pivotZ();
    }

    public class_630 method_32086(String name) {
        class_630 child = children.get(name);
        if (child == null) throw new NoSuchElementException("Can't find part " + name);
        return child;
    }

    /** Counts the cuboids of this part and its children into the consumer. */
    public void method_22699(class_4587 matrices, class_4588 vertices, int light, int overlay, float red, float green, float blue, float alpha) {
        // Only counts cuboids here, with no transform applied, whereas the game's part moves and
        // rotates the matrices and emits vertices.
        vertices.cuboids += cuboids;
        for (class_630 child : children.values()) child.method_22699(matrices, vertices, light, overlay, red, green, blue, alpha);
    }
}
