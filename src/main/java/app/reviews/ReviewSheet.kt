/*
 * Renders the review form each time it is invoked with a receiver, a composer and an int. Every
 * field shows the current value of a state holder passed to the constructor, and user edits go
 * straight back into those holders through small lambdas. Each lambda is created on the first run
 * and handed to composer.g0; later runs take it from composer.L() unless a value it depends on has
 * changed. The submit button runs a ReviewSubmitAction, which receives the form, most of the same
 * holders, the submitter and onSuccess.
 */
package app.reviews

import androidx.compose.foundation.layout.c_2
import app.ai.ui.HapticHelper
import app.data.LocalRecord
import app.rating.RatingComponents
import app.ui3.ButtonBar
import app.ui3.InsetsHelper
import app.util.HashUtils
import kotlinx.coroutines.CoroutineScope
import w0.A6_2
import w0.B6_2
import w0.D0_2
import w0.F3_2
import w0.N0_2
import w0.P0_2
import w0.T5_2

/**
 * Body of the review sheet, laid out as one column: how the reviewer knows
 * the subject, the overall and per-category star ratings, the role and
 * title fields, the free-text answers, the recommend chips, an optional
 * error line and the submit button.
 */
class ReviewSheet(val categories: List<Pair<String, String>>,
    val form: AuthSession,
    val existingReview: LocalRecord?,
    val reviewState: HapticHelper,
    val navigator: CoroutineScope,
    val submitter: AssessApi,
    val onSuccess: (Any?) -> Unit,
    val ratingItems: List<SourceItem>,
    val pageState: A0.j0_2<String?>,
    val overallRating: A0.n0_2,
    val ratings: K0.w_2<String, Int>,
    val reviewerName: A0.j0_2<String>,
    val title: A0.j0_2<String>,
    val pros: A0.j0_2<String>,
    val cons: A0.j0_2<String>,
    val advice: A0.j0_2<String>,
    val recommend: A0.j0_2<Boolean?>,
    val errorMessage: A0.j0_2<String?>,
    val canSubmit: A0.j0_2<Boolean>
) : (e0.C_2, A0.s_2, Int) -> Unit {
    override fun invoke(receiver: e0.C_2, composer: A0.s_2, rawModifier: Int) {
        // The body runs unless rawModifier masked with 17 equals 16 and composer.C() is true. For
        // example, rawModifier 16 masks to 16, so the body can be skipped, while 17 masks to 17
        // and always runs. When it is skipped, only composer.P() is called.
        if ((rawModifier and 17) != 16 || !composer.C()) {
            val modifier = M0.n_2.b
            // The column modifier starts from M0.n_2.b at full width (1.0f) and then goes through
            // InsetsHelper.scrollable with the result of InsetsHelper.rememberScroll(composer).
            // The plain modifier is kept for the category rows and the chip row below.
            val columnModifier = InsetsHelper.scrollable(c_2.d(modifier, 1.0f), InsetsHelper.rememberScroll(composer))
            val columnPolicy = e0.z.a(e0.m_2.g(10f), M0.b_2.X, composer, 6)
            val keyHash = composer.P
            val groupList = composer.n()
            val modifier2 = M0.a_2.d(composer, columnModifier)
            val factory = l1.j.b
            // The column node is set up in a fixed order: composer.a0, then composer.m with the
            // factory when composer.O is true or composer.j0 otherwise, then the policy, the group
            // list, the key hash and finally the modifier. The same sequence repeats for each
            // category row and for the chip row.
            composer.a0()
            if (composer.O) {
                composer.m(factory)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, columnPolicy)
            A0.e_2.a0(composer, l1.j.e, groupList)
            val transformer = l1.j.g
            // applyKeyHash runs only when composer.O is true or when composer.L() no longer equals
            // the hash read before the node was opened.
            if (composer.O || composer.L() != keyHash) {
                HashUtils.applyKeyHash(keyHash, composer, keyHash, transformer)
            }
            A0.e_2.a0(composer, l1.j.d, modifier2)
            val typography = B6_2.a
            val translation = (composer.l(typography) as A6_2).l
            T5_2.b("Anonymous \u2014 your name is never shown.", null, (composer.l(P0_2.a) as N0_2).s, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, translation, composer, 6, 0, 65530)
            val headingStyle = (composer.l(typography) as A6_2).m
            T5_2.b("How do you know it?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, headingStyle, composer, 6, 0, 65534)
            // The section is drawn by ReviewSheetSection, which gets ratingItems, reviewState and
            // pageState. The same pageState is later passed to ReviewSubmitAction.
            e0.Q_2.a(null, e0.m_2.g(8f), null, 0, 0, null, I0.e_2.c(1675368887, ReviewSheetSection(this.ratingItems, this.reviewState, this.pageState, 0), composer), composer, 1572912, 61)
            T5_2.b("Overall", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(typography) as A6_2).m, composer, 6, 0, 65534)
            // star is read on every run, so the row always shows the current overall value. The
            // setter lambda is built only when composer.L() returns A0.n_2.a, and it writes
            // through overallRating.value.
            val star = this.overallRating.e()
            composer.W(-206457654)
            var value2 = composer.L()
            if (value2 === A0.n_2.a) {
                value2 = { stars: Int -> this.overallRating.value = stars }
                composer.g0(value2)
            }
            composer.q(false)
            RatingComponents.StarRatingRow(star, value2 as (Int) -> Unit, "Overall rating", null, composer, 432)
            composer.W(-206455648)
            // One row is drawn per category pair, in list order. key selects the entry in ratings,
            // and label is both the row text and the StarRatingRow label. An empty categories list
            // draws no rows, but the surrounding composer.W and composer.q(false) calls still run.
            for ((key, label) in this.categories) {
                val rowPolicy = e0.t0.b(e0.m_2.a, M0.b_2.V, composer, 48)
                val rowHash = composer.P
                val groupList2 = composer.n()
                val modifier5 = M0.a_2.d(composer, modifier)
                val factory2 = l1.j.b
                composer.a0()
                if (composer.O) {
                    composer.m(factory2)
                } else {
                    composer.j0()
                }
                A0.e_2.a0(composer, l1.j.f, rowPolicy)
                A0.e_2.a0(composer, l1.j.e, groupList2)
                val transformer2 = l1.j.g
                if (composer.O || composer.L() != rowHash) {
                    HashUtils.applyKeyHash(rowHash, composer, rowHash, transformer2)
                }
                A0.e_2.a0(composer, l1.j.d, modifier5)
                T5_2.b(label, e0.w0_2.a.a(modifier, 1.0f, true), 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(B6_2.a) as A6_2).k, composer, 0, 0, 65532)
                // A category with no entry in ratings shows 0 stars. For example, with categories
                // [("pay", "Pay")] and an empty ratings map, intValue is 0 until the first tap
                // stores a value under "pay".
                val intValue = this.ratings.get(key) ?: 0
                composer.W(-1627871214)
                // Unlike the other setters, this one is also rebuilt when composer.g(key) returns
                // true. Each lambda captures its own key, so a reused lambda from another row
                // would write the stars under the wrong category.
                val shouldExecute = composer.g(key)
                var value = composer.L()
                if (shouldExecute || value === A0.n_2.a) {
                    value = { stars: Int -> this.ratings[key] = stars }
                    composer.g0(value)
                }
                composer.q(false)
                RatingComponents.StarRatingRow(intValue, value as (Int) -> Unit, label, null, composer, 0)
                // composer.q(true) closes each category row after its stars.
                composer.q(true)
            }
            composer.q(false)
            // Both branches edit the same reviewerName holder with identical field arguments. Only
            // the label differs: positionLabel for DirectoryKind.COMPANY and roleLabel for every
            // other kind.
            if (this.form.kind == DirectoryKind.COMPANY) {
                composer.W(-2104792579)
                val nameValue = this.reviewerName.value
                val nameModifier = c_2.d(modifier, 1.0f)
                composer.W(-206443215)
                var onName = composer.L()
                if (onName === A0.n_2.a) {
                    onName = { text: String -> this.reviewerName.value = text }
                    composer.g0(onName)
                }
                composer.q(false)
                F3_2.b(nameValue, onName as (String) -> Unit, nameModifier, false, false, null, LabelStyles.positionLabel, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464)
                composer.q(false)
            } else {
                composer.W(-2104637083)
                val nameValue = this.reviewerName.value
                val nameModifier = c_2.d(modifier, 1.0f)
                composer.W(-206438191)
                var onName = composer.L()
                if (onName === A0.n_2.a) {
                    onName = { text: String -> this.reviewerName.value = text }
                    composer.g0(onName)
                }
                composer.q(false)
                F3_2.b(nameValue, onName as (String) -> Unit, nameModifier, false, false, null, LabelStyles.roleLabel, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464)
                composer.q(false)
            }
            // The title field is full width, uses titleLabel and writes through title.value, with
            // the same trailing arguments as the name field.
            val str3 = this.title.value
            val it = c_2.d(modifier, 1.0f)
            composer.W(-206433452)
            var shouldExecute2 = composer.L()
            if (shouldExecute2 === A0.n_2.a) {
                shouldExecute2 = { text: String -> this.title.value = text }
                composer.g0(shouldExecute2)
            }
            composer.q(false)
            F3_2.b(str3, shouldExecute2 as (String) -> Unit, it, false, false, null, LabelStyles.titleLabel, null, null, null, null, null, null, false, null, null, null, true, 0, 0, null, null, null, composer, 1573296, 12582912, 0, 8257464)
            val valueHolder = this.pros.value
            composer.W(-206428942)
            var value3 = composer.L()
            if (value3 === A0.n_2.a) {
                value3 = { text: String -> this.pros.value = text }
                composer.g0(value3)
            }
            composer.q(false)
            // form.name is read once and passed to all three LimitedTextField calls in the same
            // argument position.
            val formName = this.form.name
            // Pros and cons both pass 3 and 1500, while the advice field below passes 2 and 800.
            // Apart from those values, the three calls differ only in their text, setter and
            // label.
            ButtonBar.LimitedTextField(valueHolder, value3 as (String) -> Unit, "What's good", null, 3, 1500, false, null, formName, false, composer, 221616, 712)
            val useCentralDispatch = this.cons.value
            composer.W(-206424910)
            var value4 = composer.L()
            if (value4 === A0.n_2.a) {
                value4 = { text: String -> this.cons.value = text }
                composer.g0(value4)
            }
            composer.q(false)
            ButtonBar.LimitedTextField(useCentralDispatch, value4 as (String) -> Unit, "What could be better", null, 3, 1500, false, null, formName, false, composer, 221616, 712)
            val cache = this.advice.value
            composer.W(-206420525)
            var writeCache2 = composer.L()
            if (writeCache2 === A0.n_2.a) {
                writeCache2 = { text: String -> this.advice.value = text }
                composer.g0(writeCache2)
            }
            composer.q(false)
            ButtonBar.LimitedTextField(cache, writeCache2 as (String) -> Unit, "Advice to management (optional)", null, 2, 800, false, null, formName, false, composer, 221616, 712)
            T5_2.b("Would you recommend it to a friend?", null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(typography) as A6_2).m, composer, 6, 0, 65534)
            val chipsPolicy = e0.t0.b(e0.m_2.g(8f), M0.b_2.U, composer, 6)
            val chipsHash = composer.P
            val groupList3 = composer.n()
            val modifier7 = M0.a_2.d(composer, modifier)
            val factory3 = l1.j.b
            composer.a0()
            if (composer.O) {
                composer.m(factory3)
            } else {
                composer.j0()
            }
            A0.e_2.a0(composer, l1.j.f, chipsPolicy)
            A0.e_2.a0(composer, l1.j.e, groupList3)
            val transformer3 = l1.j.g
            if (composer.O || composer.L() != chipsHash) {
                HashUtils.applyKeyHash(chipsHash, composer, chipsHash, transformer3)
            }
            A0.e_2.a0(composer, l1.j.d, modifier7)
            // recommend has three states. null selects neither chip, true selects only the yes
            // chip and false only the no chip. Tapping a chip sets the value to true or false, and
            // no chip sets it back to null.
            val bool = this.recommend.value == true
            composer.W(-833906098)
            var value5 = composer.L()
            if (value5 === A0.n_2.a) {
                value5 = { this.recommend.value = true }
                composer.g0(value5)
            }
            composer.q(false)
            // Both chips use the 48f modifier built from the plain modifier, and each one's
            // selection flag is recomputed from recommend on every run.
            D0_2.c(bool, value5 as () -> Unit, LabelStyles.yesLabel, c_2.f(modifier, 48f), false, null, null, null, null, null, null, null, composer, 3504, 0, 4080)
            val ulp = this.recommend.value == false
            composer.W(-833900912)
            var ulp2 = composer.L()
            if (ulp2 === A0.n_2.a) {
                ulp2 = { this.recommend.value = false }
                composer.g0(ulp2)
            }
            composer.q(false)
            D0_2.c(ulp, ulp2 as () -> Unit, LabelStyles.noLabel, c_2.f(modifier, 48f), false, null, null, null, null, null, null, null, composer, 3504, 0, 4080)
            composer.q(true)
            val str4 = this.errorMessage.value
            composer.W(-206399904)
            // The error line appears only while errorMessage is non-null. It uses colour w from
            // the N0_2 read through P0_2.a and style k of the typography.
            if (str4 != null) {
                T5_2.b(str4, null, (composer.l(P0_2.a) as N0_2).w, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, (composer.l(typography) as A6_2).k, composer, 0, 0, 65530)
            }
            composer.q(false)
            e0.f_2.b(composer, c_2.f(modifier, 4f))
            // Here existingReview decides only the button text: non-null gives "Save changes" and
            // null gives "Post review". It is also passed to ReviewSubmitAction.
            val str5 = if (existingReview != null) "Save changes" else "Post review"
            val modifier8 = c_2.d(modifier, 1.0f)
            // canSubmit is read on every run, so the button's enabled flag follows the holder's
            // value at that moment.
            val submitEnabled = this.canSubmit.value
            composer.W(-206390860)
            // A new ReviewSubmitAction is built on the first run, or when composer.g or composer.i
            // reports a change for form, reviewState, navigator, submitter, existingReview or
            // onSuccess. Holders such as ratings, title and canSubmit are not part of this check.
            val inputsChanged = composer.g(this.form) or composer.g(this.reviewState) or composer.i(this.navigator) or composer.i(this.submitter) or composer.i(this.existingReview) or composer.g(this.onSuccess)
            var value6 = composer.L()
            if (inputsChanged || value6 === A0.n_2.a) {
                value6 = ReviewSubmitAction(this.form, this.ratings, this.reviewState, this.navigator, this.pageState, this.reviewerName, this.overallRating, this.pros, this.cons, this.advice, this.recommend, this.title, this.errorMessage, this.canSubmit, this.submitter, this.existingReview, this.onSuccess)
                composer.g0(value6)
            }
            composer.q(false)
            // The button receives the full-width modifier, the action, the text and the enabled
            // flag, along with the values 48 and 8.
            ButtonBar.PrimaryButton(48, 8, composer, modifier8, value6 as () -> Unit, str5, submitEnabled, false)
            composer.q(true)
        } else {
            // This is the skipped run, where nothing from the form is built.
            composer.P()
        }
    }
}
