/*
 * Holds the editable state of five models (Date, Digital, Battery, Analog, Marker) and changes one
 * of them per call, chosen by an int code. The seek-bar listeners call the absolute setters such
 * as setFontSize2, setX2, setY2 and setRotation with raw progress values. The adjust methods
 * instead add a delta to the current value and clamp the result. Each method reads the model
 * object from its holder with d(), mutates it in place, then passes the holder's own d() result to
 * its h(). Codes outside the handled set return before any holder is touched. Factory builds
 * instances from a Setting through the AndroidX saved-state factory API.
 */
package app.settings.ui;

import android.os.Bundle;
import android.util.Log;

import androidx.lifecycle.AbstractSavedStateViewModelFactory;
import androidx.lifecycle.SavedStateHandle;
import androidx.lifecycle.ViewModel;
import androidx.savedstate.SavedStateRegistryOwner;

import com.dallaren.wearfacegallery.data.model.Analog;
import com.dallaren.wearfacegallery.data.model.Battery;
import com.dallaren.wearfacegallery.data.model.Date;
import com.dallaren.wearfacegallery.data.model.Digital;
import com.dallaren.wearfacegallery.data.model.Marker;
import com.dallaren.wearfacegallery.data.model.Setting;

import kotlin.jvm.internal.Intrinsics;

public final class SettingViewModel extends ViewModel {
    /**
     * One holder per model. The codes used below select among them: 4 digitalState, 5 dateState, 6
     * batteryState, 7 analogState and 8 markerState. Codes 7 and 8 are handled only by setShow and
     * setShowAmbient.
     */
    public final w.o.r<Analog> analogState;
    public final w.o.r<Battery> batteryState;
    public final w.o.r<Date> dateState;
    public final w.o.r<Digital> digitalState;
    public final w.o.r<Marker> markerState;

    /**
     * Saved-state factory that keeps one Setting and builds every SettingViewModel from it, so all
     * instances it creates start from the same Setting.
     */
    public static final class Factory extends AbstractSavedStateViewModelFactory {
        public final Setting setting;

        public Factory(SavedStateRegistryOwner owner, Bundle bundle, Setting setting) {
            super(owner, null);
            y.o.b.h.e(owner, "owner");
            y.o.b.h.e(setting, "setting");
            this.setting = setting;
        }

        @Override
        protected <T extends ViewModel> T create(String key, Class<T> modelClass, SavedStateHandle handle) {
            // key and handle are not consulted. Class.cast throws ClassCastException when
            // modelClass is neither SettingViewModel nor a supertype of it, so requesting any
            // other ViewModel type from this factory fails.
            return modelClass.cast(new SettingViewModel(setting));
        }
    }

    /**
     * Each holder is created from the matching Setting getter. The five assignments do not depend
     * on one another, so their order does not matter.
     */
    public SettingViewModel(Setting setting) {
        y.o.b.h.e(setting, "setting");
        this.dateState = new w.o.r<>(setting.getDate());
        this.digitalState = new w.o.r<>(setting.getDigital());
        this.batteryState = new w.o.r<>(setting.getBattery());
        this.analogState = new w.o.r<>(setting.getAnalog());
        this.markerState = new w.o.r<>(setting.getMarker());
    }

    /**
     * Adds the delta i to the font size of the element chosen by i2 (4 digital, 5 date, 6 battery)
     * and clamps the sum to 0..100. For example, 95 with i = 10 gives 105, stored as 100, and 3
     * with i = -5 gives -2, stored as 0. Any other code returns with nothing changed. The addition
     * happens before the clamp, so a sum that overflows int wraps first and the wrapped value is
     * what gets clamped.
     */
    public final void adjustFontSize(int i, int i2) {
        w.o.r rVar;
        if (i2 != 4) {
            if (i2 == 5) {
                Date dateModel = this.dateState.d();
                // A missing Date or a null font size reaches y.o.b.h.c and then intValue(), so
                // this branch cannot finish normally without both. The battery and digital
                // branches follow the same rule.
                Integer fontSize = dateModel != null ? dateModel.getFontSize() : null;
                y.o.b.h.c(fontSize);
                int intValue = fontSize.intValue() + i;
                if (intValue < 0) {
                    intValue = 0;
                }
                if (intValue > 100) {
                    intValue = 100;
                }
                Date dateModel2 = this.dateState.d();
                // The write goes through a second read of the same holder, also checked with
                // y.o.b.h.c rather than skipped when null.
                y.o.b.h.c(dateModel2);
                dateModel2.setFontSize(intValue);
                rVar = this.dateState;
            } else if (i2 == 6) {
                Battery battery = this.batteryState.d();
                Integer fontSize2 = battery != null ? battery.getFontSize() : null;
                y.o.b.h.c(fontSize2);
                int intValue2 = fontSize2.intValue() + i;
                if (intValue2 < 0) {
                    intValue2 = 0;
                }
                if (intValue2 > 100) {
                    intValue2 = 100;
                }
                Battery value = this.batteryState.d();
                y.o.b.h.c(value);
                value.setFontSize(intValue2);
                rVar = this.batteryState;
            } else {
                return;
            }
        } else {
            Digital digital = this.digitalState.d();
            Integer fontSize3 = digital != null ? digital.getFontSize() : null;
            y.o.b.h.c(fontSize3);
            int intValue3 = fontSize3.intValue() + i;
            if (intValue3 < 0) {
                intValue3 = 0;
            }
            if (intValue3 > 100) {
                intValue3 = 100;
            }
            Digital value2 = this.digitalState.d();
            y.o.b.h.c(value2);
            value2.setFontSize(intValue3);
            rVar = this.digitalState;
        }
        // Reached only by the three handled codes. rVar is the holder of the branch taken, and its
        // d() result goes to its own h() after the in-place change.
        rVar.h(rVar.d());
    }

    /**
     * Uses the same read, add and clamp steps as adjustFontSize, but the range is 0..360. For
     * example, 350 with i = 20 gives 370, stored as 360, and 10 with i = -30 gives -20, stored as
     * 0. Unlike adjustFontSize, the write-back skips a null model with an if instead of going
     * through y.o.b.h.c. The read still needs a non-null rotation.
     */
    public final void adjustRotation(int i, int i2) {
        w.o.r rVar;
        if (i2 != 4) {
            if (i2 == 5) {
                Date dateModel = this.dateState.d();
                Integer rotation = dateModel != null ? dateModel.getRotation() : null;
                y.o.b.h.c(rotation);
                int intValue = rotation.intValue() + i;
                if (intValue < 0) {
                    intValue = 0;
                }
                if (intValue > 360) {
                    intValue = 360;
                }
                Date dateModel2 = this.dateState.d();
                if (dateModel2 != null) {
                    dateModel2.setRotation(intValue);
                }
                rVar = this.dateState;
            } else if (i2 == 6) {
                Battery battery = this.batteryState.d();
                Integer rotation2 = battery != null ? battery.getRotation() : null;
                y.o.b.h.c(rotation2);
                int intValue2 = rotation2.intValue() + i;
                if (intValue2 < 0) {
                    intValue2 = 0;
                }
                if (intValue2 > 360) {
                    intValue2 = 360;
                }
                Battery value = this.batteryState.d();
                if (value != null) {
                    value.setRotation(intValue2);
                }
                rVar = this.batteryState;
            } else {
                return;
            }
        } else {
            Digital digital = this.digitalState.d();
            Integer rotation3 = digital != null ? digital.getRotation() : null;
            y.o.b.h.c(rotation3);
            int intValue3 = rotation3.intValue() + i;
            if (intValue3 < 0) {
                intValue3 = 0;
            }
            if (intValue3 > 360) {
                intValue3 = 360;
            }
            Digital value2 = this.digitalState.d();
            if (value2 != null) {
                value2.setRotation(intValue3);
            }
            rVar = this.digitalState;
        }
        rVar.h(rVar.d());
    }

    /**
     * Moves the chosen element's X by i and clamps it to 0..100, in the same structure as
     * adjustFontSize. For example, X = 40 with i = -45 gives -5, stored as 0. Codes other than 4,
     * 5 and 6 leave every holder untouched.
     */
    public final void adjustX(int i, int i2) {
        w.o.r rVar;
        if (i2 != 4) {
            if (i2 == 5) {
                Date dateModel = this.dateState.d();
                Integer valueOf = dateModel != null ? dateModel.getX() : null;
                y.o.b.h.c(valueOf);
                // Clamping happens after the sum, so a delta of any size lands on a boundary
                // rather than being rejected.
                int intValue = valueOf.intValue() + i;
                if (intValue < 0) {
                    intValue = 0;
                }
                if (intValue > 100) {
                    intValue = 100;
                }
                Date dateModel2 = this.dateState.d();
                y.o.b.h.c(dateModel2);
                dateModel2.setX(intValue);
                rVar = this.dateState;
            } else if (i2 == 6) {
                Battery battery = this.batteryState.d();
                Integer valueOf2 = battery != null ? battery.getX() : null;
                y.o.b.h.c(valueOf2);
                int intValue2 = valueOf2.intValue() + i;
                if (intValue2 < 0) {
                    intValue2 = 0;
                }
                if (intValue2 > 100) {
                    intValue2 = 100;
                }
                Battery value = this.batteryState.d();
                y.o.b.h.c(value);
                value.setX(intValue2);
                rVar = this.batteryState;
            } else {
                return;
            }
        } else {
            Digital digital = this.digitalState.d();
            Integer valueOf3 = digital != null ? digital.getX() : null;
            y.o.b.h.c(valueOf3);
            int intValue3 = valueOf3.intValue() + i;
            if (intValue3 < 0) {
                intValue3 = 0;
            }
            if (intValue3 > 100) {
                intValue3 = 100;
            }
            Digital value2 = this.digitalState.d();
            y.o.b.h.c(value2);
            value2.setX(intValue3);
            rVar = this.digitalState;
        }
        rVar.h(rVar.d());
    }

    /**
     * Y counterpart of adjustX with the same 0..100 clamp and the same need for a non-null model
     * and value. For example, Y = 98 with i = 5 gives 103, stored as 100.
     */
    public final void adjustY(int i, int i2) {
        w.o.r rVar;
        if (i2 != 4) {
            if (i2 == 5) {
                Date dateModel = this.dateState.d();
                Integer valueOf = dateModel != null ? dateModel.getY() : null;
                y.o.b.h.c(valueOf);
                int intValue = valueOf.intValue() + i;
                if (intValue < 0) {
                    intValue = 0;
                }
                if (intValue > 100) {
                    intValue = 100;
                }
                Date dateModel2 = this.dateState.d();
                y.o.b.h.c(dateModel2);
                dateModel2.setY(intValue);
                rVar = this.dateState;
            } else if (i2 == 6) {
                Battery battery = this.batteryState.d();
                Integer valueOf2 = battery != null ? battery.getY() : null;
                y.o.b.h.c(valueOf2);
                int intValue2 = valueOf2.intValue() + i;
                if (intValue2 < 0) {
                    intValue2 = 0;
                }
                if (intValue2 > 100) {
                    intValue2 = 100;
                }
                Battery value = this.batteryState.d();
                y.o.b.h.c(value);
                value.setY(intValue2);
                rVar = this.batteryState;
            } else {
                return;
            }
        } else {
            Digital digital = this.digitalState.d();
            Integer valueOf3 = digital != null ? digital.getY() : null;
            y.o.b.h.c(valueOf3);
            int intValue3 = valueOf3.intValue() + i;
            if (intValue3 < 0) {
                intValue3 = 0;
            }
            if (intValue3 > 100) {
                intValue3 = 100;
            }
            Digital value2 = this.digitalState.d();
            y.o.b.h.c(value2);
            value2.setY(intValue3);
            rVar = this.digitalState;
        }
        rVar.h(rVar.d());
    }

    /**
     * Only logs with tag SettingVM; none of the holders or models is changed here.
     */
    @Override
    public void onCleared() {
        Log.d("SettingVM", "cleared");
    }

    /**
     * Stores the color string on the element chosen by i (4, 5 or 6) with no check of its format.
     * A null model is skipped, but the holder still goes through h() for that code.
     */
    public final void setColor(String str, int i) {
        w.o.r rVar;
        y.o.b.h.e(str, "color");
        if (i != 4) {
            if (i == 5) {
                Date value = this.dateState.d();
                if (value != null) {
                    value.setColor(str);
                }
                rVar = this.dateState;
            } else if (i == 6) {
                Battery value2 = this.batteryState.d();
                if (value2 != null) {
                    value2.setColor(str);
                }
                rVar = this.batteryState;
            } else {
                return;
            }
        } else {
            Digital value3 = this.digitalState.d();
            if (value3 != null) {
                value3.setColor(str);
            }
            rVar = this.digitalState;
        }
        rVar.h(rVar.d());
    }

    /**
     * Same dispatch as setColor for a long font id: the value is stored as given, and only codes
     * 4, 5 and 6 reach a holder.
     */
    public final void setFontId(long j, int i) {
        w.o.r rVar;
        if (i != 4) {
            if (i == 5) {
                Date value = this.dateState.d();
                if (value != null) {
                    value.setFontId(j);
                }
                rVar = this.dateState;
            } else if (i == 6) {
                Battery value2 = this.batteryState.d();
                if (value2 != null) {
                    value2.setFontId(j);
                }
                rVar = this.batteryState;
            } else {
                return;
            }
        } else {
            Digital value3 = this.digitalState.d();
            if (value3 != null) {
                value3.setFontId(j);
            }
            rVar = this.digitalState;
        }
        rVar.h(rVar.d());
    }

    /**
     * Absolute counterpart of adjustFontSize, called by FontSizeSeekListener with raw progress. i
     * is stored without the 0..100 clamp, so that range holds only if the caller keeps i inside
     * it.
     */
    public final void setFontSize2(int i, int i2) {
        w.o.r rVar;
        if (i2 != 4) {
            if (i2 == 5) {
                Date value = this.dateState.d();
                if (value != null) {
                    value.setFontSize(i);
                }
                rVar = this.dateState;
            } else if (i2 == 6) {
                Battery value2 = this.batteryState.d();
                if (value2 != null) {
                    value2.setFontSize(i);
                }
                rVar = this.batteryState;
            } else {
                return;
            }
        } else {
            Digital value3 = this.digitalState.d();
            if (value3 != null) {
                value3.setFontSize(i);
            }
            rVar = this.digitalState;
        }
        rVar.h(rVar.d());
    }

    /**
     * Stores i as the rotation with no 0..360 clamp. RotationSeekListener2 always passes code 4,
     * so through that listener only the Digital model changes.
     */
    public final void setRotation(int i, int i2) {
        w.o.r rVar;
        if (i2 != 4) {
            if (i2 == 5) {
                Date value = this.dateState.d();
                if (value != null) {
                    value.setRotation(i);
                }
                rVar = this.dateState;
            } else if (i2 == 6) {
                Battery value2 = this.batteryState.d();
                if (value2 != null) {
                    value2.setRotation(i);
                }
                rVar = this.batteryState;
            } else {
                return;
            }
        } else {
            Digital value3 = this.digitalState.d();
            if (value3 != null) {
                value3.setRotation(i);
            }
            rVar = this.digitalState;
        }
        rVar.h(rVar.d());
    }

    /**
     * Unlike the position and size setters, this dispatch also covers code 7 (analogState) and
     * code 8 (markerState). Any other code returns before h() is called.
     */
    public final void setShow(boolean z, int i) {
        w.o.r rVar;
        switch (i) {
            case 4:
                Digital value = this.digitalState.d();
                if (value != null) {
                    value.setShow(z);
                }
                rVar = this.digitalState;
                break;
            case 5:
                Date value2 = this.dateState.d();
                if (value2 != null) {
                    value2.setShow(z);
                }
                rVar = this.dateState;
                break;
            case 6:
                Battery value3 = this.batteryState.d();
                if (value3 != null) {
                    value3.setShow(z);
                }
                rVar = this.batteryState;
                break;
            case 7:
                Analog value4 = this.analogState.d();
                if (value4 != null) {
                    value4.setShow(z);
                }
                rVar = this.analogState;
                break;
            case 8:
                Marker value5 = this.markerState.d();
                if (value5 != null) {
                    value5.setShow(z);
                }
                rVar = this.markerState;
                break;
            default:
                return;
        }
        // Shared tail for all five cases; rVar always holds the holder of the case just taken.
        rVar.h(rVar.d());
    }

    /**
     * Mirrors setShow over the same five codes but writes the ambient flag instead, so an
     * element's two visibility flags are set by separate calls and never change together.
     */
    public final void setShowAmbient(boolean z, int i) {
        w.o.r rVar;
        switch (i) {
            case 4:
                Digital value = this.digitalState.d();
                if (value != null) {
                    value.setShowAmbient(z);
                }
                rVar = this.digitalState;
                break;
            case 5:
                Date value2 = this.dateState.d();
                if (value2 != null) {
                    value2.setShowAmbient(z);
                }
                rVar = this.dateState;
                break;
            case 6:
                Battery value3 = this.batteryState.d();
                if (value3 != null) {
                    value3.setShowAmbient(z);
                }
                rVar = this.batteryState;
                break;
            case 7:
                Analog value4 = this.analogState.d();
                if (value4 != null) {
                    value4.setShowAmbient(z);
                }
                rVar = this.analogState;
                break;
            case 8:
                Marker value5 = this.markerState.d();
                if (value5 != null) {
                    value5.setShowAmbient(z);
                }
                rVar = this.markerState;
                break;
            default:
                return;
        }
        rVar.h(rVar.d());
    }

    /**
     * Stores i as X with no clamp, unlike adjustX. PositionXListener calls this on every progress
     * change and then calls onDigitalLoaded.
     */
    public final void setX2(int i, int i2) {
        w.o.r rVar;
        if (i2 != 4) {
            if (i2 == 5) {
                Date value = this.dateState.d();
                if (value != null) {
                    value.setX(i);
                }
                rVar = this.dateState;
            } else if (i2 == 6) {
                Battery value2 = this.batteryState.d();
                if (value2 != null) {
                    value2.setX(i);
                }
                rVar = this.batteryState;
            } else {
                return;
            }
        } else {
            Digital value3 = this.digitalState.d();
            if (value3 != null) {
                value3.setX(i);
            }
            rVar = this.digitalState;
        }
        rVar.h(rVar.d());
    }

    /**
     * Y counterpart of setX2, called by PositionYListener. For codes 4 to 6 a null model is
     * skipped, but the holder still goes through h().
     */
    public final void setY2(int i, int i2) {
        w.o.r rVar;
        if (i2 != 4) {
            if (i2 == 5) {
                Date value = this.dateState.d();
                if (value != null) {
                    value.setY(i);
                }
                rVar = this.dateState;
            } else if (i2 == 6) {
                Battery value2 = this.batteryState.d();
                if (value2 != null) {
                    value2.setY(i);
                }
                rVar = this.batteryState;
            } else {
                return;
            }
        } else {
            Digital value3 = this.digitalState.d();
            if (value3 != null) {
                value3.setY(i);
            }
            rVar = this.digitalState;
        }
        rVar.h(rVar.d());
    }
}
