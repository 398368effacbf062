/*
 * Handles value changes from the three colour sliders of a SliderView, with one class serving each
 * channel by mode. Each call writes the new integer as decimal text into that channel's TextView,
 * looked up through b with the channel's id. It then passes the boolean argument together with the
 * view to SliderView.c. Any other mode raises a NullPointerException through throw null.
 */
package unnamed;

import android.widget.TextView;

import com.dallaren.wearfacegallery.R;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import net.mm2d.color.chooser.SliderView;

public final class SliderChannelUpdater extends Lambda<Unit> implements Function2<Integer, Boolean, Unit> {
    // 0 red, 1 green, 2 blue channel.
    public final int mode;
    public final Object target;

    public SliderChannelUpdater(final int i, final Object obj) {
        // Arity 2 matches Function2: an Integer value and a Boolean flag.
        super(2);
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final Unit invoke(Integer obj, Boolean obj2) {
        switch (this.mode) {
            case 0:
                // Unboxing a null argument here would throw a NullPointerException before any text
                // changes.
                int intValue = ((Number) obj).intValue();
                boolean booleanValue = ((Boolean) obj2).booleanValue();
                TextView textView = (TextView) ((SliderView) this.target).b(R.id.text_red);
                // For example, a value of 128 shows as the text 128.
                textView.setText(String.valueOf(intValue));
                SliderView.c((SliderView) this.target, booleanValue);
                return Unit.INSTANCE;
            case 1:
                int intValue2 = ((Number) obj).intValue();
                boolean booleanValue2 = ((Boolean) obj2).booleanValue();
                TextView textView2 = (TextView) ((SliderView) this.target).b(R.id.text_green);
                textView2.setText(String.valueOf(intValue2));
                SliderView.c((SliderView) this.target, booleanValue2);
                return Unit.INSTANCE;
            case 2:
                int intValue3 = ((Number) obj).intValue();
                boolean booleanValue3 = ((Boolean) obj2).booleanValue();
                TextView textView3 = (TextView) ((SliderView) this.target).b(R.id.text_blue);
                textView3.setText(String.valueOf(intValue3));
                SliderView.c((SliderView) this.target, booleanValue3);
                return Unit.INSTANCE;
            default:
                throw null;
        }
    }
}
