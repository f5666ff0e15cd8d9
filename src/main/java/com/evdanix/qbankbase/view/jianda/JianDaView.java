/*
 * Holds one essay answer in an edit box with a record button. Typed edits reach the text listener
 * through a text watcher, while setAnswer and applyAnswer write text with the settingText flag
 * raised so the watcher stays quiet. A press on the button runs record(), which either stops a
 * running recognition or tells the record listener and starts one. Each recognized piece is
 * appended to the box, and the recognizer is destroyed after the last result, on an error, or when
 * the view leaves the window.
 */
package com.evdanix.qbankbase.view.jianda;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.evdanix.qbank.utils.SpeechJsonParser;
import com.evdanix.qbankbase.R;
import com.iflytek.cloud.RecognizerListener;
import com.iflytek.cloud.RecognizerResult;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechRecognizer;

/**
 * The answer box of an essay question: typed text, or speech put into text by the speech
 * recognizer (the record button; a second press stops listening). Each change of the text is told
 * to the text listener; starting a recording is told to the record listener first.
 * {@link #applyAnswer(String, boolean)} shows an answer read-only.
 */
public class JianDaView extends LinearLayout {

    /**
     * Called just before a recording starts; a press that only stops a running recognition does
     * not call it.
     */
    public interface RecordListener {
        void onRecord();
    }

    /**
     * Gets the whole text after each change, whether typed or appended by speech, but not after
     * setAnswer.
     */
    public interface TextChangeListener {
        void onChange(String text);
    }

    private EditText answerEt;
    private ImageView recordIv;
    private RecordListener recordListener;
    private TextChangeListener textChangeListener;
    /**
     * Null until the first recording and again after releaseRecognizer, so a later press builds a
     * new one.
     */
    private SpeechRecognizer speechRecognizer;
    /**
     * True only while setAnswer writes the text, which keeps that write from reaching the text
     * listener.
     */
    private boolean settingText;

    public JianDaView(Context context) {
        super(context);
        init(context);
    }

    public JianDaView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public JianDaView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.qbank_view_jianda, this, true);
        answerEt = (EditText) findViewById(R.id.qbank_jianda_answer_et);
        recordIv = (ImageView) findViewById(R.id.qbank_jianda_record_iv);
        answerEt.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // setText fires this watcher at once, inside setAnswer, so the flag is still up
                // and the listener is skipped. Appended speech text arrives with the flag down and
                // is passed on.
                if (!settingText && textChangeListener != null) {
                    textChangeListener.onChange(s.toString());
                }
            }
        });
        recordIv.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                record();
            }
        });
    }

    public void setOnJianDaViewTextChangedListenner(TextChangeListener listener) {
        this.textChangeListener = listener;
    }

    public void setOnJianDaViewBeginRecordListenner(RecordListener listener) {
        this.recordListener = listener;
    }

    /** The answer so far, editable; setting it tells no listener. */
    public void setAnswer(String answer) {
        settingText = true;
        answerEt.setText(answer);
        settingText = false;
        answerEt.setEnabled(true);
        recordIv.setVisibility(VISIBLE);
    }

    /** The answer shown; locked, it can't be edited or recorded over. */
    public void applyAnswer(String answer, boolean locked) {
        setAnswer(answer);
        // setAnswer has just unlocked everything. With locked true the box ends up disabled and
        // the button gone; with false both stay as setAnswer left them.
        answerEt.setEnabled(!locked);
        recordIv.setVisibility(locked ? GONE : VISIBLE);
    }

    private void record() {
        // A second press while listening only stops it and returns. Release is left to the result,
        // error and detach paths.
        if (speechRecognizer != null && speechRecognizer.isListening()) {
            speechRecognizer.stopListening();
            return;
        }
        if (recordListener != null) {
            recordListener.onRecord();
        }
        if (speechRecognizer == null) {
            speechRecognizer = SpeechRecognizer.createRecognizer(getContext(), null);
        }
        // Set on each start, because the recognizer may just have been built.
        speechRecognizer.setParameter("engine_type", "cloud");
        speechRecognizer.setParameter("result_type", "json");
        speechRecognizer.setParameter("language", "zh_cn");
        speechRecognizer.startListening(new RecognizerListener() {
            @Override
            public void onVolumeChanged(int volume, byte[] data) {
            }

            @Override
            public void onBeginOfSpeech() {
            }

            @Override
            public void onEndOfSpeech() {
            }

            @Override
            public void onResult(RecognizerResult result, boolean isLast) {
                // Each piece is added after the earlier text instead of replacing it. The caret
                // then moves to the end, so the next piece and any typing follow it.
                answerEt.append(SpeechJsonParser.parseSpeechResult(result.getResultString()));
                answerEt.setSelection(answerEt.getText().length());
                if (isLast) {
                    // Destroying the recognizer after the last piece means the next press creates
                    // a fresh one.
                    releaseRecognizer();
                }
            }

            @Override
            public void onError(SpeechError error) {
                // The error is shown only as a toast; text appended before it stays in the box.
                Toast.makeText(getContext(), R.string.qbank_jianda_speech_failed, Toast.LENGTH_SHORT).show();
                releaseRecognizer();
            }

            @Override
            public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {
            }
        });
    }

    private void releaseRecognizer() {
        if (speechRecognizer != null) {
            speechRecognizer.destroy();
            speechRecognizer = null;
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        releaseRecognizer();
        super.onDetachedFromWindow();
    }
}
