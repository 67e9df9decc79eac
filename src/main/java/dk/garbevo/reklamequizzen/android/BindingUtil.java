/*
 * Static helpers that fill views from server data: styled and plain text, result and prize
 * messages, images loaded with Picasso, and QR or EAN-13 codes drawn on a background task. At the
 * centre is getStyledText, a small scanner that turns text with <b>, <em> and <emb> markers into a
 * Spannable. These markers give bold text, text in a given color, or both, or plain text without
 * them when stripping. Several setters reuse it. The image loaders clear the view when there is
 * nothing to load and can report completion through an optional callback.
 */
package dk.garbevo.reklamequizzen.android;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.AsyncTask;
import android.support.annotation.ColorInt;
import android.text.Html;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.VideoView;

import com.appspot.reklamequiz.rq.model.Prize;
import com.appspot.reklamequiz.rq.model.PrizeDescription;
import com.appspot.reklamequiz.rq.model.Quiz;
import com.appspot.reklamequiz.rq.model.QuizDescription;
import com.appspot.reklamequiz.rq.model.QuizResult;
import com.google.api.client.util.DateTime;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.oned.EAN13Writer;
import com.google.zxing.qrcode.QRCodeWriter;
import com.squareup.picasso.Callback;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.util.Date;

public final class BindingUtil {
    /**
     * dt.getValue() is milliseconds since the epoch; only the year from Util.dateToYear is shown.
     */
    public static void setBirthyearText(TextView tv, DateTime dt) {
        tv.setText(Integer.toString(Util.dateToYear(new Date(dt.getValue()))));
    }

    /**
     * NORMAL is plain text, TAG is a tag name inside "<...>", and ENDTAG is a closing "</...>"
     * whose content is dropped.
     */
    private enum StyleState {
        NORMAL,
        TAG,
        ENDTAG
    }

    public static void setStyledText(TextView tv, String text, @ColorInt int color) {
        tv.setText(getStyledText(text, color, false));
    }

    /**
     * Characters are buffered until the state changes; the buffer is then flushed according to the
     * state it was collected in. A tag sets spans for the next plain-text part only, and unknown
     * tag names leave any pending spans as they were. Example: "a<b>x</b>c" gives "a", a bold "x",
     * then "c"; with stripTags the result is the plain "axc". Null text gives an empty result.
     */
    public static CharSequence getStyledText(String text, @ColorInt int color, boolean stripTags) {
        if(text == null) {
            text = "";
        }
        StyleState state = StyleState.NORMAL;
        StringBuilder buf = new StringBuilder();
        SpannableStringBuilder str = new SpannableStringBuilder();
        Object[] tags = null;
        for(int i=0; i<text.length(); i++) {
            StyleState newState = state;
            char c;
            // Only a '<' in plain text opens a tag, and only a '>' inside a tag closes it. Any
            // other '<' or '>' stays as an ordinary character.
            switch(c=text.charAt(i)) {
                case '<':
                    if(state == StyleState.NORMAL)
                        newState = StyleState.TAG;
                    break;
                case '/':
                    // entering an end tag does not flush the buffer
                    if(state == StyleState.TAG) {
                        newState = StyleState.ENDTAG;
                        state = newState;
                    }
                    break;
                case '>':
                    if(state != StyleState.NORMAL)
                        newState = StyleState.NORMAL;
                    break;
            }

            if(newState == state) {
                // A character that causes no state change is buffered. A '<' or '>' that does
                // cause a change is not kept in the output.
                buf.append(c);
            }
            else {
                String part = buf.toString();
                buf.setLength(0);
                // ENDTAG has no case here, so a closing tag's buffered text, such as "/b", is
                // discarded.
                switch(state) {
                    case TAG:
                        // New span objects are made for each tag because one span instance can
                        // mark only one range in a Spannable.
                        StyleSpan boldTag = new StyleSpan(Typeface.BOLD);
                        ForegroundColorSpan colorTag = new ForegroundColorSpan(color);
                        switch(part) {
                            case "b":
                                tags = new Object[] { boldTag };
                                break;
                            case "em":
                                tags = new Object[] { colorTag };
                                break;
                            case "emb":
                                tags = new Object[] { boldTag, colorTag };
                                break;
                        }
                        break;
                    case NORMAL:
                        // The spans cover only this part and are then cleared, so text after the
                        // closing tag is plain again.
                        if(tags != null && !stripTags) {
                            str.append(SpannableUtil.apply(part, tags));
                            tags = null;
                        }
                        else {
                            str.append(part);
                        }
                        break;
                }
                state = newState;
            }
        }
        // Flushes any text left after the last state change and applies pending spans, so an
        // unclosed "<b>x" still comes out bold.
        String part = buf.toString();
        if(tags != null && !stripTags) {
            str.append(SpannableUtil.apply(part, tags));
        }
        else {
            str.append(part);
        }
        return str;
    }

    public static void lotsPerReferralText(TextView tv, int referralLots) {
        tv.setText(tv.getContext().getString(R.string.fmt_additional_lot_referral, referralLots));
    }

    public static void linkify(TextView tv, String text) {
        tv.setMovementMethod(LinkMovementMethod.getInstance());
        tv.setText(Html.fromHtml(text));
    }

    public static void setQuizVideo(VideoView vv, String url) {
        vv.setVideoURI(Uri.parse(url));
    }

    public static void setStrippedText(TextView tv, String text) {
        // The color 0 has no effect because stripping applies no spans.
        tv.setText(getStyledText(text, 0, true));
    }

    public static void setHtmlText(TextView tv, String text) {
        tv.setText(Html.fromHtml(text));
    }

    public static void setInstantPrizeText(TextView tv, PrizeDescription prize) {
        if(prize != null) {
            // The prize name has its markers stripped before it is uppercased.
            String shortText = getStyledText(prize.getName(), 0, true).toString();
            tv.setText(new SpannableStringBuilder().
                    append(tv.getContext().getResources().getQuantityString(R.plurals.fmt_prizes,
                            prize.getLots(), prize.getLots())).
                    append("\n").
                    append(SpannableUtil.apply(shortText.toUpperCase(), new StyleSpan(Typeface.BOLD), 0)));
        }
    }

    public static void setStartLabelText(TextView tv, String label, boolean consent) {
        if(consent) {
            // With consent, the label is uppercased and followed on a second line by the media
            // notice in 12dp text of a fixed color. Without consent, only the uppercased start
            // text is shown.
            tv.setText(new SpannableStringBuilder().
                    append(label.toUpperCase()).
                    append("\n").
                    append(SpannableUtil.apply(tv.getContext().getString(R.string.txt_media),
                            new AbsoluteSizeSpan(12, true),
                            new ForegroundColorSpan(0xFFFFE09E))));
        }
        else {
            tv.setText(tv.getContext().getString(R.string.txt_start).toUpperCase());
        }
    }

    public static void setLayoutWeight(View view, float weight) {
        // The view's parent must give it LinearLayout.LayoutParams; any other type fails this
        // cast.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        layoutParams.weight = weight;
        view.setLayoutParams(layoutParams);
    }

    public static void loadImage(ImageView view, QuizDescription q, String mediaType) {
        BindingUtil.loadImage(view, q, mediaType, false);
    }

    public static void loadQRCode(final ImageView view, final String code, final String codeType) {
        if(!TextUtils.isEmpty(code)) {
            // The code is drawn at the size given in the layout params, read on the calling thread
            // before the task starts.
            final int w = view.getLayoutParams().width;
            final int h = view.getLayoutParams().height;
            new AsyncTask<Void,Void,Bitmap>() {
                @Override
                protected Bitmap doInBackground(Void... unused) {
                    Bitmap bitmap;
                    try {
                        BitMatrix bitMatrix;
                        // An unknown code type gives no bitmap, so the view keeps the image it
                        // already had.
                        switch(codeType) {
                            case "qr":
                                bitMatrix = new QRCodeWriter().encode(code,
                                        BarcodeFormat.QR_CODE, w, h);
                                break;
                            case "barcode":
                                bitMatrix = new EAN13Writer().encode(code,
                                        BarcodeFormat.EAN_13, w, h);
                                break;
                            default:
                                return null;
                        }

                        int width = bitMatrix.getWidth();
                        int height = bitMatrix.getHeight();
                        // Pixels are stored row by row: pixel (x, y) goes to index y * width + x,
                        // so in a matrix 3 pixels wide, (1, 2) is index 7.
                        int[] pixels = new int[width * height];
                        for (int y = 0; y < height; y++) {
                            int yidx = y * width;
                            for (int x = 0; x < width; x++) {
                                pixels[yidx + x] = bitMatrix.get(x, y) ? Color.BLACK : Color.WHITE;
                            }
                        }
                        bitmap = Bitmap.createBitmap(pixels, width, height, Bitmap.Config.RGB_565);
                    }
                    catch(IllegalArgumentException e) {
                        Log.e("RQ", "code generation error: " + e.getMessage(), e);
                        bitmap = null;
                    } catch (WriterException e) {
                        Log.e("RQ", "code generation error: " + e.getMessage(), e);
                        bitmap = null;
                    }
                    return bitmap;
                }

                @Override
                protected void onPostExecute(Bitmap res) {
                    // Runs on the UI thread, so the view is only changed here and never from
                    // doInBackground.
                    if (res != null) {
                        view.setImageBitmap(res);
                    }
                }
            }.execute();
        }
    }

    public static void loadImage(ImageView view, QuizDescription q, String mediaType, boolean blur) {
        BindingUtil.loadImage(view, q, mediaType, blur, null);
    }

    public static void setPrizeActivationText(TextView view, Prize prize) {
        int resId;
        // equals is called on the constant, so a null state falls through to the activation
        // prompt.
        if("used".equals(prize.getState())) {
            resId = R.string.prize_activation_already_used;
        }
        else if("expired".equals(prize.getState())) {
            resId = R.string.prize_activation_expired;
        }
        else {
            resId = R.string.prize_activation_prompt;
        }
        view.setText(view.getContext().getString(resId));
    }

    public static void loadImage(ImageView view, String url) {
        Picasso.with(view.getContext()).
                load(App.getAbsoluteURL(url)).
                into(view);
    }

    public static void loadImage(ImageView view, PrizeDescription p) {
        if(p == null || TextUtils.isEmpty(p.getBackgroundImageUrl())) {
            // Clearing the image keeps a reused view from showing an earlier image.
            view.setImageDrawable(null);
        }
        else {
            Picasso.with(view.getContext()).
                    load(p.getBackgroundImageUrl()).
                    into(view);
        }
    }

    /**
     * onLoad runs when nothing is requested (a null quiz or an empty URL) or when Picasso reports
     * success. It is not called when loading fails.
     */
    public static void loadImage(ImageView view, QuizDescription q, String mediaType, boolean blur, final Runnable onLoad) {
        if(q == null) {
            view.setImageDrawable(null);
            if(onLoad != null) {
                onLoad.run();
            }
        }
        else {
            String url;
            // mediaType selects one of four image URLs. Any other value throws, but only when q is
            // non-null.
            switch(mediaType) {
                case "logo_image":
                    url = q.getLogoImageUrl();
                    break;
                case "background_image":
                    url = q.getBackgroundImageUrl();
                    break;
                case "secondary_background_image":
                    url = q.getSecondaryBackgroundImageUrl();
                    break;
                case "list_background_image":
                    url = q.getListBackgroundImageUrl();
                    break;
                default:
                    throw new IllegalArgumentException("invalid media type: " + mediaType);
            }

            if(TextUtils.isEmpty(url)) {
                view.setImageDrawable(null);
                if(onLoad != null) {
                    onLoad.run();
                }
            }
            else {
                RequestCreator builder = Picasso.with(view.getContext()).
                        load(url);

                if(blur) {
                    builder = builder.transform(new BlurTransformation(view.getContext()));
                }

                builder.into(view, new Callback() {
                    @Override
                    public void onSuccess() {
                        if (onLoad != null) {
                            onLoad.run();
                        }
                    }

                    @Override
                    public void onError() {
                    }
                });
            }
        }
    }

    public static void setDrawnDateText(TextView tv, PrizeDescription prizeDesc) {
        // With no end date the text is left unchanged.
        if(prizeDesc.getEndDate() != null) {
            Date date = new Date(prizeDesc.getEndDate().getValue());
            Context ctx = tv.getContext();
            String dateStr = DateFormat.getDateFormat(ctx).format(date);
            String timeStr = DateFormat.getTimeFormat(ctx).format(date);
            // Date and time use the device's locale formats; any em markers in the formatted
            // string get the primary_dark color.
            tv.setText(getStyledText(ctx.getString(R.string.fmt_draw_age, dateStr, timeStr),
                    ctx.getResources().getColor(R.color.primary_dark), false));
        }
    }

    public static void setQuizResultTitle(TextView tv, QuizResult qres, Quiz quiz, Prize prize) {
        // Both must be non-null, or the view keeps its text. The checks go in order: a non-null
        // prize, then lots won in this result, then whether no attempts had been used.
        if(qres != null && quiz != null) {
            int resId;
            if(prize != null) {
                resId = R.string.txt_quiz_result_title_again_won;
            }
            else if(qres.getLotsWon() > 0) {
                resId = R.string.txt_quiz_result_title_won;
            }
            else {
                if (quiz.getAttemptsUsed() == 0) {
                    resId = R.string.txt_quiz_result_title_not_won_first_try;
                } else {
                    resId = R.string.txt_quiz_result_title_not_won;
                }
            }
            tv.setText(resId);
        }

    }

    public static void setQuizResultSubTitle(TextView tv, QuizResult qres, Quiz quiz, Quiz newQuiz, Prize prize) {
        // Uses the same order as the title but requires newQuiz. With a prize, this result's lots
        // pick the plural form and newQuiz's lots fill the second argument.
        if(qres != null && newQuiz != null) {
            Resources res = tv.getContext().getResources();
            CharSequence text;
            if(prize != null) {
                text = res.getQuantityString(R.plurals.txt_again_won, qres.getLotsWon(),
                        qres.getLotsWon(), newQuiz.getLotsWon());
            }
            else if(qres.getLotsWon() > 0) {
                int res_id;
                // Exactly one attempt used picks the attempt form of the won message.
                if(quiz.getAttemptsUsed() == 1) {
                    res_id = R.plurals.txt_quiz_result_attempt;
                } else {
                    res_id = R.plurals.txt_quiz_result;
                }
                text = res.getQuantityString(res_id, qres.getLotsWon(), qres.getLotsWon());
            }
            else {
                text = res.getString(quiz.getAttemptsUsed() == 0 ? R.string.txt_quiz_not_won_first_try : R.string.txt_quiz_not_won);
            }
            tv.setText(text);
        }
    }
}
