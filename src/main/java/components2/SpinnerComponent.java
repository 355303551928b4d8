/*
 * Lays out a Litho column that uses the custom background color attribute and holds one progress
 * indicator 44 dp wide, centered on both axes. onCreateLayout builds that tree each time it runs.
 * The nested Builder only hands back the SpinnerComponent it was given through setComponent.
 */
package components2;

import com.facebook.litho.Column;
import com.facebook.litho.Component;
import com.facebook.litho.ComponentContext;
import com.facebook.litho.SpecGeneratedComponent;
import com.facebook.litho.widget.Progress;
import com.facebook.yoga.YogaAlign;
import com.facebook.yoga.YogaJustify;
import com.cytavio.kinoriumapp.R;

public final class SpinnerComponent extends SpecGeneratedComponent {
    public SpinnerComponent(String tag) {
        super(tag);
    }

    @Override
    public Component onCreateLayout(ComponentContext c) {
        Column.Builder builder =
                Column.create(c)
                        .backgroundAttr(R.attr.colorCustomBackground1);
        // The builder's component field is set to the same Progress instance given to its
        // constructor.
        Progress.Builder b = Progress.create(c).widthDip(44f);
        // An aspect ratio of 1 makes the height equal to the 44 dp width, so the indicator is
        // square.
        b.aspectRatio(1f);

        builder.child(b);
        // In a column, justifyContent centers along the vertical main axis and alignItems centers
        // along the horizontal cross axis.
        builder.justifyContent(YogaJustify.CENTER);
        builder.alignItems(YogaAlign.CENTER);
        Column component = builder.build();
        return component;
    }

    public static final class Builder extends Component.Builder<Builder> {
        public SpinnerComponent component;

        @Override
        public Component build() {
            // Returns the stored instance as it is; this builder adds no props of its own.
            return component;
        }

        @Override
        public Builder getThis() {
            return this;
        }

        @Override
        protected void setComponent(Component component) {
            // The cast throws ClassCastException if any component other than a SpinnerComponent is
            // passed in.
            this.component = (SpinnerComponent) component;
        }

        public Builder(ComponentContext context, int defStyleAttr, int defStyleRes, Component component) {
            super(context, defStyleAttr, defStyleRes, component);
        }
    }
}
