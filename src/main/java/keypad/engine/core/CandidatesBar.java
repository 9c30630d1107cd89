/*
 * Candidates view for the keyboard. It splits its width into equal slots, one per suggestion, and
 * draws each word centred in its slot. The word picked last is drawn in blue and the slot being
 * touched gets a grey highlight. A touch maps its x position to a slot; on lift it marks that slot
 * and calls the service's pickSuggestion with the slot's index.
 */
package keypad.engine.core;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.dalroto.urduenglishab.AbaMainKeyboardView;

import java.util.Collections;
import java.util.List;

/**
 * The candidates view: draws its suggestions in a row of equal slots, and a tap on a slot picks
 * that suggestion through the service.
 */
public class CandidatesBar extends View {
    /**
     * A shared immutable empty list, so the bar never holds null suggestions.
     */
    public static final List<String> EMPTY_LIST = Collections.emptyList();
    public List<String> suggestions = EMPTY_LIST;
    /**
     * -1 in these index fields means no slot is selected, touched or pressed.
     */
    public int selectedIndex = -1;
    public int touchX = -1;
    public int touchIndex = -1;
    public int pressedIndex = -1;
    public AbaMainKeyboardView service;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public CandidatesBar(Context context) {
        super(context);
        // 18 scaled pixels, so the text follows the user's font-size setting.
        paint.setTextSize(18 * getResources().getDisplayMetrics().scaledDensity);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setService(AbaMainKeyboardView service) {
        this.service = service;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Takes all the width it is offered and 2.5 text heights in height; for example,
        // scaledDensity 2 gives 36 px text and a 90 px bar.
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), (int) (paint.getTextSize() * 2.5f));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The divisor is at least 1, so an empty list draws nothing instead of dividing by zero.
        float slot = (float) getWidth() / Math.max(1, suggestions.size());
        for (int i = 0; i < suggestions.size(); i++) {
            if (i == pressedIndex) {
                paint.setColor(Color.LTGRAY);
                canvas.drawRect(i * slot, 0, (i + 1) * slot, getHeight(), paint);
            }
            paint.setColor(i == selectedIndex ? Color.BLUE : Color.BLACK);
            // The baseline sits half a text height below the vertical centre, which roughly
            // centres the glyphs.
            canvas.drawText(suggestions.get(i), (i + 0.5f) * slot, (getHeight() + paint.getTextSize()) / 2, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (suggestions.isEmpty()) {
            return false;
        }
        touchX = (int) event.getX();
        // With width 1000 and two words, x = 750 gives 750 * 2 / 1000 = 1; min keeps a touch at or
        // past the right edge on the last slot.
        touchIndex = Math.min(suggestions.size() - 1, touchX * suggestions.size() / Math.max(1, getWidth()));
        if (event.getAction() == MotionEvent.ACTION_UP) {
            pressedIndex = -1;
            selectedIndex = touchIndex;
            // setService must have been called before the first lift, or this call fails.
            service.pickSuggestion(touchIndex);
        } else {
            pressedIndex = touchIndex;
        }
        invalidate();
        // Returning true keeps move and up events coming after the down.
        return true;
    }
}
