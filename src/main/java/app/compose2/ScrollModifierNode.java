/*
 * Modifier node that writes its weight and fill into parent data. It reuses an incoming
 * ParentData, or creates one when the incoming object is null or of another type.
 */
package app.compose2;

public final class ScrollModifierNode extends app.compose3.Modifier.ModifierNode implements nodes.LayoutAwareNode {
    public float weight;
    public boolean fill;

    @Override
    public final Object modifyParentData(units.Density density, Object obj) {
        ParentData data = obj instanceof ParentData pd ? pd : null;
        if (data == null) {
            data = new ParentData(0);
        }

        data.weight = this.weight;
        data.fill = this.fill;

        return data;
    }
}
