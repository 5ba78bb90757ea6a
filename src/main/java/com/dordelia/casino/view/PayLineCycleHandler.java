/*
 * Steps a DrawPayLineView through its pay lines on a timer. Each message with what 20 moves the
 * highlight from the current line to the key in arg1, redraws and shows that line's message. While
 * handKeys holds more than one key, it then posts the next key 1500 ms later. The view is held
 * weakly, so once it is collected, messages do nothing and the cycle stops.
 */
package com.dordelia.casino.view;

import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;

class PayLineCycleHandler extends Handler {
    private final WeakReference<DrawPayLineView> viewRef;
    private int index;

    public PayLineCycleHandler(DrawPayLineView view) {
        viewRef = new WeakReference<>(view);
    }

    @Override public void handleMessage(Message msg) {
        final DrawPayLineView view = viewRef.get();
        if (view != null) {
            switch (msg.what) {
                case 20:
                    int id = view.currentLineIndex;
                    view.unhighlightLineCards(id);
                    id = msg.arg1;
                    view.currentLineIndex = id;
                    view.highlightLineCards(id);
                    view.invalidate();

                    view.showCurrentLineMessage();
                    
                    // index wraps past the end of handKeys; with three keys, the posted keys run
                    // 1, 2, 0, 1 and so on.
                    index++;
                    if (index >= view.handKeys.size()) index = 0;

                    // cycle to the next pay line while more than one is shown
                    if (view.handKeys.size() > 1) {
                        final Message next = new Message();
                        next.what = 20;
                        next.arg1 = (Integer) view.handKeys.get(index);
                        sendMessageDelayed(next, 1500L);
                    }
                    break;
            }
        }
    }
}
