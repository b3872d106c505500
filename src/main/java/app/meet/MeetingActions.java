/*
 * Fourteen shared Function2 instances, each choosing one small piece of meeting UI by actionIndex.
 * invoke takes the composer as its first argument and int flags as its second. Each case first
 * checks those flags; otherwise it calls T5_2.b with a fixed string or t2_2.a with an icon and
 * content description. ChatComposables and RoomComposables wrap these instances in static fields,
 * so an instance's index decides what those fields show.
 */
package app.meet;

import app.account.status.MeetLambdas;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import app.image.A3_2;
import app.image.I4_2;
import app.learn.A6_2;
import app.learn.c6_2;
import w0.B6_2;
import w0.T5_2;
import w0.t2_2;

public final class MeetingActions implements Function2 {
  public static final MeetingActions roomLinkTitle = new MeetingActions(0);
  public static final MeetingActions pasteButton = new MeetingActions(1);
  public static final MeetingActions messageEveryone = new MeetingActions(2);
  public static final MeetingActions sendButton = new MeetingActions(3);
  public static final MeetingActions optionalNoteHint = new MeetingActions(4);
  public static final MeetingActions visibilityNote = new MeetingActions(5);
  public static final MeetingActions visibilityIconA = new MeetingActions(6);
  public static final MeetingActions visibilityIconB = new MeetingActions(7);
  public static final MeetingActions visibilityIconC = new MeetingActions(8);
  public static final MeetingActions integrityPrompt = new MeetingActions(9);
  public static final MeetingActions recordingIndicator = new MeetingActions(10);
  public static final MeetingActions integrityOnLabel = new MeetingActions(11);
  public static final MeetingActions endCallButton = new MeetingActions(12);
  public static final MeetingActions leaveButton = new MeetingActions(13);
  /**
   * actionIndex selects the switch case in invoke: 0 to 12 each have their own case, and 13 or any
   * other value falls to default, the Leave icon.
   */
  public final int actionIndex;

  public MeetingActions(int actionIndex) {
    this.actionIndex = actionIndex;
  }

  @Override
  public final Object invoke(Object obj, Object obj2) {
    M0.n_2 companion = M0.n_2.b;
    Unit unit = Unit.INSTANCE;
    // Every case uses the same guard: when the low two bits of the flags equal 2 and composer.C()
    // returns true, only composer.P() is called. Example: flags 6 give 6 & 3 = 2 and take the
    // guard; flags 7 give 3 and always reach the content.
    switch (this.actionIndex) {
      case 0:
        A0.s_2 composer = (A0.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer.C()) {
          composer.P();
        } else {
          // Cases 2, 4, 5 and 9 repeat this exact call and differ only in the string.
          T5_2.b("Room link", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 6, 0, 131070);
        }
        return unit;
      case 1:
        A0.s_2 composer2 = (A0.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer2.C()) {
          composer2.P();
        } else {
          // Outlined.ContentPaste icon, built on first use and cached
          Z0.f_2 pasteIcon = app.learn.U_2.a;
          // A null field means no earlier call has built the icon. The builder then runs once, and
          // its result is stored back in app.learn.U_2.a, where any code reading that field shares
          // it.
          if (pasteIcon == null) {
            Z0.e_2 builder = new Z0.e_2("Outlined.ContentPaste", 24.0F, 24.0F, 24.0F, 24.0F, 0L, 0, false, 96);
            int fillType = Z0.G_2.a;
            T0.S_2 fill = new T0.S_2(T0.u_2.b);
            A0.i1 path = new A0.i1(6, (byte) 0);
            path.p(19.0F, 2.0F);
            path.m(-4.18F);
            path.i(14.4F, 0.84F, 13.3F, 0.0F, 12.0F, 0.0F);
            path.r(9.6F, 0.84F, 9.18F, 2.0F);
            path.n(5.0F, 2.0F);
            path.j(-1.1F, 0.0F, -2.0F, 0.9F, -2.0F, 2.0F);
            path.x(16.0F);
            path.j(0.0F, 1.1F, 0.9F, 2.0F, 2.0F, 2.0F);
            path.m(14.0F);
            path.j(1.1F, 0.0F, 2.0F, -0.9F, 2.0F, -2.0F);
            path.n(21.0F, 4.0F);
            path.j(0.0F, -1.1F, -0.9F, -2.0F, -2.0F, -2.0F);
            path.f();
            path.p(12.0F, 2.0F);
            path.j(0.55F, 0.0F, 1.0F, 0.45F, 1.0F, 1.0F);
            path.s(-0.45F, 1.0F, -1.0F, 1.0F);
            path.s(-1.0F, -0.45F, -1.0F, -1.0F);
            path.s(0.45F, -1.0F, 1.0F, -1.0F);
            s0.a_2.x(path, 19.0F, 20.0F, 5.0F, 20.0F);
            path.n(5.0F, 4.0F);
            path.m(2.0F);
            path.x(3.0F);
            path.m(10.0F);
            path.n(17.0F, 4.0F);
            path.m(2.0F);
            path.x(16.0F);
            path.f();
            // path.M and the fill from T0.u_2.b go to Z0.e_2.a; then the result of builder.b() is
            // both cached and used below.
            Z0.e_2.a(builder, path.M, fill);
            pasteIcon = app.learn.U_2.a = builder.b();
          }
          // On later calls the cache is already set, so control comes straight here.
          t2_2.a(pasteIcon, "Paste", null, 0L, composer2, 48, 12);
        }
        return unit;
      case 2:
        A0.s_2 composer3 = (A0.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer3.C()) {
          composer3.P();
        } else {
          T5_2.b("Message everyone", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer3, 6, 0, 131070);
        }
        return unit;
      case 3:
        A0.s_2 composer4 = (A0.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer4.C()) {
          composer4.P();
        } else {
          t2_2.a(A3_2.a(), "Send", null, 0L, composer4, 48, 12);
        }
        return unit;
      case 4:
        A0.s_2 composer5 = (A0.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer5.C()) {
          composer5.P();
        } else {
          T5_2.b("What happened? (optional)", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer5, 6, 0, 131070);
        }
        return unit;
      case 5:
        A0.s_2 composer6 = (A0.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer6.C()) {
          composer6.P();
        } else {
          T5_2.b("Only interviewers can see these.", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer6, 6, 0, 131070);
        }
        return unit;
      case 6:
        A0.s_2 composer7 = (A0.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer7.C()) {
          composer7.P();
        } else {
          // Cases 6 to 8 pass a null content description; cases 7 and 8 make identical calls with
          // c6_2.a().
          t2_2.a(A6_2.a(), null, null, 0L, composer7, 48, 12);
        }
        return unit;
      case 7:
        A0.s_2 composer8 = (A0.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer8.C()) {
          composer8.P();
        } else {
          t2_2.a(c6_2.a(), null, null, 0L, composer8, 48, 12);
        }
        return unit;
      case 8:
        A0.s_2 composer9 = (A0.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer9.C()) {
          composer9.P();
        } else {
          t2_2.a(c6_2.a(), null, null, 0L, composer9, 48, 12);
        }
        return unit;
      case 9:
        A0.s_2 composer10 = (A0.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer10.C()) {
          composer10.P();
        } else {
          T5_2.b("Turn on integrity mode?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer10, 6, 0, 131070);
        }
        return unit;
      case 10:
        A0.s_2 composer11 = (A0.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer11.C()) {
          composer11.P();
        } else {
          // The REC text uses ColorTokens.accentOrange and the o style from the object that
          // composer11.l(B6_2.a) returns.
          long recColor = ColorTokens.accentOrange;
          u1.J textStyle = ((w0.A6_2) composer11.l(B6_2.a)).o;
          z1.y_2 fontWeight = z1.y_2.S;
          M0.q_2 modifierL = androidx.compose.foundation.layout.a_2.l(companion, 8, 3);
          composer11.W(-1095782897);
          Object objRememberedValue = composer11.L();
          // When L() returns the sentinel A0.n_2.a, a new MeetLambdas(13) is created and passed to
          // g0; otherwise the object L() returned is reused, so the block is not rebuilt on every
          // pass.
          if (objRememberedValue == A0.n_2.a) {
              objRememberedValue = new MeetLambdas(13);
              composer11.g0(objRememberedValue);
          }
          Q7.k_2 recLabelBlock = (Q7.k_2) objRememberedValue;
          composer11.q(false);

          // The remembered block is attached to the padded modifier through s1.m_2.b with false;
          // the text starts with a filled circle character.
          T5_2.b("\u25cf REC", s1.m_2.b(modifierL, false, recLabelBlock), recColor, 0L, null, fontWeight, null, 0L, null, null, 0L, 0, false, 0, 0, null, textStyle, composer11, 196998, 0, 65496);
        }
        return unit;
      case 11:
        A0.s_2 composer12 = (A0.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer12.C()) {
          composer12.P();
        } else {
          // Unlike the REC text, this label uses T0.u_2.b, the same color the paste icon uses as
          // its fill.
          long integrityColor = T0.u_2.b;

          u1.J integrityTextStyle = ((w0.A6_2) composer12.l(B6_2.a)).o;

          T5_2.b("Integrity on", androidx.compose.foundation.layout.a_2.l(companion, 8, 3), integrityColor, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, integrityTextStyle, composer12, 438, 0, 65528);
        }
        return unit;
      case 12:
        A0.s_2 composer13 = (A0.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer13.C()) {
          composer13.P();
        } else {
          // Case 12 and the default branch both use the I4_2.a() icon in accentOrange. Here it
          // gets "End call" and the modifier built from c_2.n(companion, 34); default gets "Leave"
          // and no modifier.
          Z0.f_2 imageVectorCallIcon = I4_2.a();
          long jAccentOrange = ColorTokens.accentOrange;

          t2_2.a(imageVectorCallIcon, "End call", androidx.compose.foundation.layout.c_2.n(companion, 34), jAccentOrange, composer13, 3504, 0);
        }
        return unit;
      default:
        // Reached for index 13 and for any index outside 0 to 12.
        A0.s_2 composer14 = (A0.s_2) obj;
        if ((((Number) obj2).intValue() & 3) == 2 && composer14.C()) {
          composer14.P();
        } else {
          t2_2.a(I4_2.a(), "Leave", null, ColorTokens.accentOrange, composer14, 3120, 4);
        }
        return unit;
    }
  }
}
