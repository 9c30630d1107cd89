/*
 * Implements an input method service that turns soft-keyboard key codes into text in the focused
 * editor, switching among fourteen keyboard objects built in onInitializeInterface. When
 * prediction is on, letters and digits collect in composingText, which is pushed to the editor as
 * composing text and looked up by prefix in the shared dictionary trie. The matches fill a
 * horizontal suggestion list that takes the place of the top button row. Separators, suggestion
 * taps, cancel and swipe-down commit either a suggestion or the raw buffer through
 * commitSuggestion. Settings come from the default shared preferences and are reloaded on every
 * preference change. Theme index and input language are also written there and read back each time
 * the input view is rebuilt.
 */
package com.dalroto.urduenglishab;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.res.Configuration;
import android.graphics.drawable.Drawable;
import android.inputmethodservice.InputMethodService;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.media.AudioManager;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Vibrator;
import android.preference.PreferenceManager;
import android.speech.RecognizerIntent;
import android.text.InputType;
import android.text.method.MetaKeyKeyListener;
import android.view.KeyCharacterMap;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.CompletionInfo;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputConnection;
import android.view.inputmethod.InputMethodInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.safedk.android.utils.Logger;
import com.thai.englishlanguageke.thaies.keyboardkeypad.R;
import com.dalroto.urduenglishab.fonts_sec.TextFontsAbaActivity;

import keypad.engine.core.AbaKeyboard;
import keypad.engine.core.CandidatesBar;
import keypad.engine.core.CopyWordsClickListener;
import keypad.engine.core.EmojiClickListener;
import keypad.engine.core.FamousWordsClickListener;
import keypad.engine.core.KeyboardHelper;
import keypad.engine.core.ThemeClickListener;
import keypad.engine.core.WordDictionary;
import keypad.engine.core.WordTrie;
import keypad.engine.core.fonts.FontUtils;

import suggest.popup.core.KeyPreviewLayoutListener;
import suggest.popup.core.KeyPreviewPopup;
import suggest.popup.core.SuggestionPopupHelper;
import suggest.popup.core.model.Suggestion;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.Iterator;
import java.util.List;

@SuppressLint("NewApi")
public class AbaMainKeyboardView extends InputMethodService implements
        KeyboardView.OnKeyboardActionListener,
        SharedPreferences.OnSharedPreferenceChangeListener {
    /**
     * Static, so it is shared by every instance in the process. onCreate clears it and adds the
     * same thirteen words each time it runs.
     */
    public static final List<String> commonWords = new ArrayList<>();
    /**
     * Backgrounds applied to the keyboard view by the -17 key, looked up by themeIndex after it
     * has been advanced.
     */
    public int[] themeBackgrounds = {
            R.drawable.font_bgab_1,
            R.drawable.font_bgab_1,
            R.drawable.font_bgab_1,
            R.drawable.font_bgab_1,
            R.drawable.font_bgab_1,
            R.drawable.font_bgab_1,
            R.drawable.font_bgab_1,
            R.drawable.font_bgab_1,
            R.drawable.font_bgab_1,
            R.drawable.font_bgab_1,
    };
    /**
     * Set to the service itself in onCreate before the first loadFontSettings call, which may use
     * it as the context for a toast.
     */
    public Context appContext;
    /**
     * Font string read from the "fontdata" key of defaultPrefs and handed to FontUtils.applyFont
     * for both the DEFAULT and MONOSPACE names.
     */
    public String fontData;
    public LinearLayout topButtonsLayout;
    /**
     * Loaded from string resources in onCreate; onKey checks a single key code against these
     * characters by converting it to a char and testing containment.
     */
    public String specialSeparators;
    public String wordSeparators;
    public SharedPreferences appPrefs;
    /**
     * Reused for each persisted write (INPUT_LANGUAGE and backgrounds); every use takes a fresh
     * editor from prefs and ends with a synchronous commit.
     */
    public SharedPreferences.Editor prefsEditor;
    /**
     * Default shared preferences, registered in onCreate with this service as change listener and
     * unregistered in onDestroy. The service's own writes through prefsEditor therefore also call
     * onSharedPreferenceChanged.
     */
    public SharedPreferences prefs;
    public LinearLayout rootView;

    public boolean vibrateEnabled;
    public boolean soundEnabled;
    public boolean keyPreviewEnabled;
    public boolean autoCompleteEnabled;
    /**
     * Starts as the "prefPrediction" value, but onStartInput turns it off for password, email,
     * URI, filter and auto-complete text fields. When false, typed characters are committed at
     * once instead of being composed.
     */
    public boolean predictionEnabled;
    /**
     * True only for text fields that carry TYPE_TEXT_FLAG_AUTO_COMPLETE while the service is in
     * fullscreen mode. It gates onDisplayCompletions, pickSuggestion and the suggestion row's
     * completion path.
     */
    public boolean completionsEnabled;
    /**
     * Current suggestion words. updateSuggestions, updateCandidateView and showComposingSuggestion
     * replace the list, and commitSuggestion and suggestion taps index into it by position.
     */
    public List<String> suggestions;
    public Vibrator vibrator;

    public AbaKeyboard urduKeyboard;
    public AbaKeyboard urduKeyboard2;
    public AbaKeyboard urduSymbolsKeyboard;
    public AbaKeyboard urduSymbolsKeyboard2;
    public AbaKeyboard famousWordsKeyboard;
    public AbaKeyboard famousWordsKeyboard2;
    public AbaKeyboard urduSymbolsEnglishKeyboard;
    public AbaKeyboard urduSymbolsEnglishKeyboard2;
    public AbaKeyboard englishKeyboard;
    public AbaKeyboard englishShiftKeyboard;
    public AbaKeyboard englishCapsKeyboard;
    public AbaKeyboard smileyKeyboard;
    public AbaKeyboard emojiKeyboard;
    public AbaKeyboard famousWordsKeyboardA;
    public ImageView settingsButton;
    public ImageView copyWordsButton;
    public ImageView themeButton;
    public ImageView fontButton;
    public ImageView emojiButton;
    public ImageView voiceButton;

    public RecyclerView suggestionList;
    public SuggestionAdapter suggestionAdapter;
    /**
     * Replaced each time onCreateInputView runs, so handlers that switch layouts first check it
     * for null.
     */
    public AbaKeyboardView keyboardView;
    /**
     * Compared with getMaxWidth in onInitializeInterface to decide whether the keyboards must be
     * rebuilt for a new width.
     */
    public int lastMaxWidth;

    /**
     * The word currently being typed. handleCharacter appends only letters and digits, and only
     * when prediction is on. handleDelete trims it, and every commit path clears it with
     * setLength(0).
     */
    public StringBuilder composingText = new StringBuilder();
    public CandidatesBar candidatesBar;
    /**
     * Completion entries last supplied by the editor through onDisplayCompletions. Positions in
     * this array are matched against tapped row positions and pickSuggestion indexes.
     */
    public CompletionInfo[] completionInfos;
    /**
     * Text colour chosen from themeIndex in onCreateCandidatesView and given to every new
     * SuggestionAdapter.
     */
    public int suggestionTextColor;
    public Drawable background;
    public Intent speechIntent;

    /**
     * Mirrors the "backgrounds" preference and is re-read by loadFontSettings. onCreateInputView
     * uses it to pick a layout (0 through 20), and onCreateCandidatesView uses it to pick the
     * suggestion colour.
     */
    public int themeIndex = 0;

    public SharedPreferences defaultPrefs;

    /**
     * Meta-key state folded in by MetaKeyKeyListener on hardware key down and up. onStartInput
     * resets it to 0 only when the input is not a restart.
     */
    public long metaState;
    /**
     * True after the -11 caps key, or when the editor reports a caps mode on the English keyboard.
     * While false, an upper-case A to Z code sends the view back to englishKeyboard, so a separate
     * shift layout lasts for one letter.
     */
    public boolean shifted;
    public int inputLanguage = 0;

    public WordDictionary dictionary;
    public KeyboardHelper keyboardHelper;
    /**
     * Holds "ADD_SPACE" after a suggestion is picked, telling commitSuggestion to append one
     * space. It is reset to "" only by a commit that uses that branch.
     */
    public String pendingSpaceMode = "";

    /**
     * Created for each input view, anchored on the keyboard view and sized to the keyboard's
     * height.
     */
    public KeyPreviewPopup candidatePopup;

    /**
     * Shows the candidate popup and installs its pick handler. The handler commits the composing
     * text followed by the picked word, then clears composingText.
     */
    public final void showKeyboardPopup() {
        // candidatePopup is only created in onCreateInputView, so this needs an input view to have
        // been built first.
        candidatePopup.showAtLocation(candidatePopup.anchorView, android.view.Gravity.BOTTOM, 0, 0);
        candidatePopup.pickListener = new SuggestionPopupHelper.SuggestionPickListener() {
            @Override
            public void onPick(Suggestion suggestion) {
                if (suggestion != null) {
                    // The pick is appended to whatever is still buffered. For example, with
                    // composingText "ab" and a picked word "cd", "abcd" is committed and the
                    // cursor lands after it.
                    AbaMainKeyboardView.this.getCurrentInputConnection().commitText(composingText + suggestion.word, 1);

                    composingText.setLength(0);
                }
            }
        };

        candidatePopup.dismissListener = new KeyPreviewPopup.PopupDismissListener() {
        };
        candidatePopup.showListener = new KeyPreviewPopup.PopupShowListener() {
        };
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // This view is replaced when onCreateInputView inflates its own layout.
        rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout2, null);
        this.keyboardHelper = new KeyboardHelper(this, this);
        vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        prefs = PreferenceManager.getDefaultSharedPreferences(this);
        appContext = this;
        // Registered before anything reads prefs, so any later change, including the service's own
        // writes, reloads all settings through onSharedPreferenceChanged.
        prefs.registerOnSharedPreferenceChangeListener(this);
        themeIndex = prefs.getInt("backgrounds", 0);
        inputLanguage = prefs.getInt("INPUT_LANGUAGE", 0);
        this.defaultPrefs = PreferenceManager.getDefaultSharedPreferences(this);
        appPrefs = getSharedPreferences("Abn_My_Prefs", MODE_PRIVATE);

        // loadFontSettings reads both prefs and defaultPrefs, so it must run after both have been
        // assigned above.
        loadFontSettings();
        wordSeparators = getResources().getString(R.string.word_separators);
        specialSeparators = getResources().getString(R.string.special_separators);
        // The dictionary is a process-wide singleton and is built only on the first creation.
        if (WordDictionary.instance == null) {
            // The raw dictionary resource stream is handed straight to the WordDictionary
            // constructor, which builds the trie used by updateSuggestions.
            InputStream is = getResources().openRawResource(R.raw.abadict);
            WordDictionary.instance = new WordDictionary(is);
        }
        dictionary = WordDictionary.instance;

        AbaMainKeyboardView.commonWords.clear();
        AbaMainKeyboardView.commonWords.add("the");
        AbaMainKeyboardView.commonWords.add("of");
        AbaMainKeyboardView.commonWords.add("and");
        AbaMainKeyboardView.commonWords.add("to");
        AbaMainKeyboardView.commonWords.add("in");
        AbaMainKeyboardView.commonWords.add("for");
        AbaMainKeyboardView.commonWords.add("is");
        AbaMainKeyboardView.commonWords.add("on");
        AbaMainKeyboardView.commonWords.add("that");
        AbaMainKeyboardView.commonWords.add("by");
        AbaMainKeyboardView.commonWords.add("with");
        AbaMainKeyboardView.commonWords.add("this");
        AbaMainKeyboardView.commonWords.add("i");

    }

    @SuppressLint("InflateParams")
    @Override
    public View onCreateInputView() {
        // Builds a completely new view tree on every call, so listeners, the candidate popup and
        // the candidates view are all recreated. onStartInputView calls this each time input
        // starts.
        loadFontSettings();

        // Voice recognition intent asking for English free-form speech with at most three results,
        // tagged with this package as the caller.
        this.speechIntent = new Intent("android.speech.action.RECOGNIZE_SPEECH");
        this.speechIntent.putExtra("android.speech.extra.LANGUAGE_PREFERENCE", "en");
        this.speechIntent.putExtra("calling_package", getPackageName());
        this.speechIntent.putExtra("android.speech.extra.LANGUAGE_MODEL", "free_form");
        this.speechIntent.putExtra("android.speech.extra.MAX_RESULTS", 3);

        // Each index from 0 to 20 inflates one layout resource, and every branch looks up the
        // keyboard view by the same id. Each of those layouts must therefore contain
        // R.id.mainkeybardview.
        this.rootView = null;
        this.keyboardView = null;
        int i = this.themeIndex;
        if (i == 0) {
            loadFontSettings();
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout2, null, false);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 1) {
            loadFontSettings();
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout2, null, false);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 2) {
            loadFontSettings();
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout3, null, false);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 3) {
            loadFontSettings();
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout1, null, false);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 4) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout4, null, false);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 5) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout5, null);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 6) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout6, null);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 7) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout7, null);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 8) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout8, null);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 9) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout9, null);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 10) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout9, null);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 11) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout10, null);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 12) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout11, null);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 13) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout12, null);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 14) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout13, null);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 15) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout14, null);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 16) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout15, null);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 17) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout16, null);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 18) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout17, null);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 19) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout17, null);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        } else if (i == 20) {
            this.rootView = (LinearLayout) this.getLayoutInflater().inflate(R.layout.layout18, null);
            this.keyboardView = this.rootView.findViewById(R.id.mainkeybardview);
        }

        // Routes onKey, onPress, onRelease, onText and the swipe callbacks of the view to this
        // service.
        this.keyboardView.setOnKeyboardActionListener(this);
        // Refreshes the cached preference flags before the view is used. Any of them may change
        // later through onSharedPreferenceChanged.
        loadVibrateSoundSettings(prefs);
        loadKeyPreviewSetting();
        loadAutoCompleteSetting();
        loadPredictionSetting();
        // The suggestion row scrolls horizontally. It starts with an empty suggestions list and no
        // adapter until updateCompletions supplies one.
        suggestionList = rootView.findViewById(R.id.suggessin_prediction_re);
        suggestionList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        suggestions = new ArrayList<>();


        topButtonsLayout = rootView.findViewById(R.id.buttons_top);
        // inputLanguage comes from "INPUT_LANGUAGE". A value of 0 selects the Urdu layout and any
        // other value selects English. It is read again for each new view, so a change made with
        // the -14 or -15 keys shows up in the next input view.
        inputLanguage = prefs.getInt("INPUT_LANGUAGE", 0);
        if (inputLanguage == 0) {
            keyboardView.setKeyboard(urduKeyboard);
        } else {
            keyboardView.setKeyboard(englishKeyboard);
        }
        // Builds a fresh candidates bar as well, so the candidates view always matches the current
        // theme colour.
        setCandidatesView(onCreateCandidatesView());
        // Key previews start disabled. onPress turns them on for ordinary keys while the key is
        // held, if keyPreviewEnabled is set.
        keyboardView.setPreviewEnabled(false);

        // Must follow the setKeyboard call above, because the popup's height is taken from
        // keyboardView.getKeyboard().
        candidatePopup = new KeyPreviewPopup(keyboardView, this);
        candidatePopup.anchorView.getViewTreeObserver().addOnGlobalLayoutListener(new KeyPreviewLayoutListener(candidatePopup));
        candidatePopup.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        candidatePopup.setHeight(keyboardView.getKeyboard().getHeight());


        //top bar
        settingsButton = rootView.findViewById(R.id.ade_settings_click);
        copyWordsButton = rootView.findViewById(R.id.gd_wrds_cpy);
        fontButton = rootView.findViewById(R.id.font_screen);

        settingsButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {
                AbaMainKeyboardView.this.openSettings();
            }
        });

        copyWordsButton.setOnClickListener(new CopyWordsClickListener(this));

        fontButton.setOnClickListener(new View.OnClickListener() {
            public void onClick(View v) {

                // FLAG_ACTIVITY_NEW_TASK is required because the activity is started from a
                // service context rather than from an activity.
                Intent intent = new Intent(AbaMainKeyboardView.this, TextFontsAbaActivity.class);
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivityLogged(AbaMainKeyboardView.this, intent);
            }
        });

        String currentPackageName = this.getCurrentInputEditorInfo().packageName;

        settingsButton = rootView.findViewById(R.id.ade_settings_click);
        voiceButton = rootView.findViewById(R.id.btnVoice);
        voiceButton.setOnClickListener(new View.OnClickListener() {
            @Override
            @SuppressLint("LongLogTag")
            public void onClick(View v) {
                // Sends an ordered broadcast for the recognizer's language details, and the result
                // is delivered to LanguageDetailsReceiver.
                sendOrderedBroadcast(new Intent(RecognizerIntent.ACTION_GET_LANGUAGE_DETAILS),
                        null, new LanguageDetailsReceiver(),
                        null, Activity.RESULT_OK, null, null);
                InputMethodManager inputMethodManager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                String googleVoiceInputMethodId = null;
                // Scans the installed input methods and stops at the first one whose id contains
                // the voice-search package string.
                Iterator<InputMethodInfo> it = inputMethodManager.getInputMethodList().iterator();
                while (it.hasNext()) {
                    InputMethodInfo inputMethodInfo = it.next();
                    if (inputMethodInfo.getId().contains("com.google.android.voicesearch")) {
                        googleVoiceInputMethodId = inputMethodInfo.getId();
                        break;
                    }
                }
                if (googleVoiceInputMethodId != null) {
                    // getWindow() returns the service's dialog, and its window attributes carry
                    // the token setInputMethod needs to switch away from the current input method.
                    IBinder token = AbaMainKeyboardView.this.getWindow().getWindow().getAttributes().token;
                    inputMethodManager.setInputMethod(token, googleVoiceInputMethodId);
                    return;
                } else {
                    // When no matching input method is installed, only a short toast is shown and
                    // the keyboard stays active.
                    Toast.makeText(getApplicationContext(),
                            "Sorry! \nThis device dos'nt support Voice Typing!",
                            Toast.LENGTH_SHORT).show();
                }
            }
        });

        emojiButton = rootView.findViewById(R.id.emji_sticks);
        emojiButton.setOnClickListener(new EmojiClickListener(this));

        ImageView famousWordsButton = rootView.findViewById(R.id.famus_wrds);
        famousWordsButton.setOnClickListener(new FamousWordsClickListener(this));

        themeButton = rootView.findViewById(R.id.esyThemeId);
        themeButton.setOnClickListener(new ThemeClickListener(this));

        keyboardView.setPreviewEnabled(false);

        return this.rootView;
    }

    /**
     * Only the completions list changes the screen; the other arguments are just printed. A
     * non-empty list shows the suggestion row, and null or an empty list hides it.
     */
    public void updateCompletions(List<String> completions, String[][] wordChoices, boolean completionsEnabled, boolean typedWordValid) {
        System.out.println("completions>> " + completions);
        System.out.println("wordChoices>> null");
        System.out.println("completions>> " + completionsEnabled);
        System.out.println("typedWordValid>> " + typedWordValid);
        if (completions != null && completions.size() > 0) {
            showSuggestionList();

            // The previous adapter's list is emptied and redrawn before a new adapter is attached.
            // The new adapter keeps the passed list object itself, not a copy.
            if (this.suggestionAdapter != null) {
                this.suggestionAdapter.words.clear();
                this.suggestionAdapter.notifyDataSetChanged();
            }

            this.suggestionAdapter = new SuggestionAdapter(completions, this, this.background, this.suggestionTextColor);
            try {
                suggestionList.setAdapter(this.suggestionAdapter);
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            try {
                this.hideSuggestionList();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }

    /**
     * Rebuilds suggestions from the dictionary trie for the current buffer, restores the typed
     * capitals and hands the result to updateCompletions to show or hide the row.
     */
    public final void updateSuggestions() {
        this.suggestions = new ArrayList<>();
        InputConnection inputConnection = this.getCurrentInputConnection();
        // Shows the buffer as composing text in the editor first, with the cursor placed after it.
        inputConnection.setComposingText(this.composingText, 1);


        WordTrie trie = this.dictionary.trie;

        Collection<String> words;

        // The trie is walked with lower-case characters, so matching ignores case. The loop below
        // puts the typed capitals back.
        char[] characters = this.composingText.toString().toLowerCase().toCharArray();
        int length = characters.length;

        int i = 0;
        // Descends one trie level per character. If a character has no child, the result is empty.
        // If every character matches, all words below the final node are collected. For example,
        // "th" follows t then h and collects the words stored under that node.
        while (true) {
            if (i >= length) {
                words = trie.collectWords();
                break;
            }

            char character = characters[i];
            if (trie.children.containsKey(character)) {
                trie = trie.children.get(character);
                i++;
            } else {
                words = Collections.emptyList();
                break;
            }
        }
        suggestions = (List<String>) words;
        // Copy the typed word's upper-case letters onto each suggestion
        for (int i2 = 0; i2 < suggestions.size(); i2++) {
            String typed = this.composingText.toString();
            String suggestion = this.suggestions.get(i2);
            StringBuilder builder = new StringBuilder(suggestion);
            // Only positions present in both strings are checked. For typed "HeL" and suggestion
            // "hello", positions 0 and 2 become upper case, giving "HeLlo".
            for (int i3 = 0; i3 < suggestion.length() && i3 < typed.length(); i3++) {
                if (Character.isUpperCase(typed.charAt(i3))) {
                    builder.setCharAt(i3, Character.toUpperCase(builder.charAt(i3)));
                }
            }
            this.suggestions.set(i2, builder.toString());
        }
        this.updateCompletions(this.suggestions, null, true, true);
    }

    public final void handleCharacter(int primaryCode) {
        if (vibrateEnabled) {
            vibrate();
        }
        if (soundEnabled) {
            playKeySound();
        }
        // Upper-cases the code only while the input view is visible and the keyboard reports
        // shifted.
        if (isInputViewShown() && keyboardView.isShifted()) {
            primaryCode = Character.toUpperCase(primaryCode);
        }

        // With prediction on, letters and digits grow the buffer and refresh suggestions. Any
        // other character first flushes the buffer, as the top suggestion if auto-complete is on
        // or as typed otherwise, and is then committed after it.
        if (predictionEnabled) {
            if (Character.isLetter(primaryCode) || Character.isDigit(primaryCode)) {
                composingText.append((char) primaryCode);
                updateSuggestions();
            } else {
                if (autoCompleteEnabled) {
                    commitSuggestion(getCurrentInputConnection(), 0);
                } else {
                    getCurrentInputConnection().commitText(composingText, 1);
                    composingText.setLength(0);
                }
                commitCodePoint(primaryCode);
            }
        } else {
            commitCodePoint(primaryCode);
        }
        // Re-evaluates the editor's caps mode after every character, for example to shift again at
        // the start of a new sentence.
        updateShiftState(getCurrentInputEditorInfo());
    }

    @Override
    public void onKey(int primaryCode, int[] keyCodes) {
        if (wordSeparators.contains(String.valueOf((char) primaryCode))) {
            // Special separators are treated as ordinary characters and are composed like any
            // other key. Other separators commit the pending word before they are sent: the top
            // suggestion with auto-complete on, else the word as typed (an index past the list).
            if (specialSeparators.contains(String.valueOf((char) primaryCode))) {
                handleCharacter(primaryCode);
            } else {
                // Integer.MAX_VALUE is always at least the list size, so commitSuggestion takes
                // its as-typed branch.
                commitSuggestion(getCurrentInputConnection(), autoCompleteEnabled ? 0 : Integer.MAX_VALUE);
                if (primaryCode == 10) {
                    // A raw key event is sent so the editor can run its own action for Enter.
                    sendKeyPress(KeyEvent.KEYCODE_ENTER);
                } else if (primaryCode < '0' || primaryCode > '9') {
                    getCurrentInputConnection().commitText(String.valueOf((char) primaryCode), 1);
                } else {
                    // The digit key codes are consecutive from KEYCODE_0. For example, '5'
                    // becomes KEYCODE_0 + 5, which is KEYCODE_5.
                    sendKeyPress(primaryCode - '0' + KeyEvent.KEYCODE_0);
                }
                updateShiftState(getCurrentInputEditorInfo());
            }
        } else if (primaryCode == Keyboard.KEYCODE_DELETE) {
            handleDelete();
        } else if (primaryCode == Keyboard.KEYCODE_SHIFT) {
            if (keyboardView == null) {
                return;
            }
            // Shift cycles pages instead of setting a shift flag. The English main layout moves to
            // the shift layout, and the English symbols pages rotate page 1 to page 2 to smiley
            // and back to page 1. Any other layout is left unchanged.
            AbaKeyboard keyboard = keyboardView.getKeyboard();
            if (keyboard == englishKeyboard) {
                keyboardView.setKeyboard(englishShiftKeyboard);
                shifted = false;
            } else if (keyboard == urduSymbolsEnglishKeyboard) {
                keyboardView.setKeyboard(urduSymbolsEnglishKeyboard2);
            } else if (keyboard == urduSymbolsEnglishKeyboard2) {
                keyboardView.setKeyboard(smileyKeyboard);
            } else if (keyboard == smileyKeyboard) {
                keyboardView.setKeyboard(urduSymbolsEnglishKeyboard);
            } else if (keyboard == emojiKeyboard || keyboard == famousWordsKeyboardA) {
                keyboardView.setKeyboard(keyboard);
            }
        } else if (primaryCode == Keyboard.KEYCODE_CANCEL) {
            // Commits the top suggestion for any pending word before hiding the keyboard, so the
            // typed text is not lost.
            commitSuggestion(getCurrentInputConnection(), 0);
            requestHideSelf(0);
            keyboardView.closing();
        } else if (primaryCode == Keyboard.KEYCODE_MODE_CHANGE) {
            if (keyboardView == null) {
                return;
            }
            Keyboard currentKeyboard = keyboardView.getKeyboard();
            Keyboard nextKeyboard;
            // Toggles between the Urdu symbols and Urdu letters: from symbols page 1 or 2 or
            // famousWordsKeyboard it goes to urduKeyboard, and from any other layout to
            // urduSymbolsKeyboard, which is reset to unshifted first.
            if (currentKeyboard != urduSymbolsKeyboard && currentKeyboard != urduSymbolsKeyboard2 && currentKeyboard != famousWordsKeyboard) {
                nextKeyboard = urduSymbolsKeyboard;
            } else {
                nextKeyboard = urduKeyboard;
            }
            if (nextKeyboard == urduSymbolsKeyboard) {
                nextKeyboard.setShifted(false);
            }
            keyboardView.setKeyboard(nextKeyboard);

        } else if (primaryCode == -11) {
            // Caps layout with shifted set to true, so upper-case letters typed from it do not
            // send the view back to the main layout.
            keyboardView.setKeyboard(englishCapsKeyboard);
            shifted = true;
        } else if (primaryCode == -12) {
            resetToMainKeyboard();
        } else if (primaryCode == -15) {
            if (keyboardView == null) {
                return;
            }
            // Whatever the current layout, the English keyboard is shown and INPUT_LANGUAGE is
            // saved as 1. The commit also runs onSharedPreferenceChanged through the listener
            // registered in onCreate.
            AbaKeyboard keyboard = keyboardView.getKeyboard();
            if (keyboard == urduKeyboard || keyboard == urduKeyboard2
                    || keyboard == urduSymbolsKeyboard || keyboard == urduSymbolsKeyboard2
                    || keyboard == urduSymbolsEnglishKeyboard
                    || keyboard == urduSymbolsEnglishKeyboard2
                    || keyboard == smileyKeyboard) {
                keyboard = englishKeyboard;
            }
            keyboardView.setKeyboard(englishKeyboard);
            prefsEditor = prefs.edit();
            prefsEditor.putInt("INPUT_LANGUAGE", 1);
            prefsEditor.commit();
        } else if (primaryCode == -14) {
            if (keyboardView == null) {
                return;
            }
            // Mirror of the -15 case: the Urdu letters are shown and INPUT_LANGUAGE is saved as 0,
            // so the next input view opens in Urdu.
            AbaKeyboard keyboard = keyboardView.getKeyboard();
            if (keyboard == englishKeyboard || keyboard == englishShiftKeyboard
                    || keyboard == englishCapsKeyboard
                    || keyboard == urduSymbolsEnglishKeyboard
                    || keyboard == urduSymbolsEnglishKeyboard2
                    || keyboard == smileyKeyboard) {
                keyboard = urduKeyboard;
            }
            keyboardView.setKeyboard(urduKeyboard);
            prefsEditor = prefs.edit();
            prefsEditor.putInt("INPUT_LANGUAGE", 0);
            prefsEditor.commit();
        } else if (primaryCode == -100) {
            if (keyboardView == null) {
                return;
            }
            // Page key: Urdu letters toggle between pages 1 and 2; Urdu symbols go from page 1 to
            // page 2 to famousWordsKeyboard; smiley returns to Urdu symbols page 1; famous words
            // page A goes to Urdu letters page 2. Other layouts stay as they are.
            AbaKeyboard keyboard = keyboardView.getKeyboard();
            if (keyboard == urduKeyboard) {
                keyboardView.setKeyboard(urduKeyboard2);
            } else if (keyboard == urduKeyboard2) {
                keyboardView.setKeyboard(urduKeyboard);
            } else if (keyboard == urduSymbolsKeyboard) {
                keyboardView.setKeyboard(urduSymbolsKeyboard2);
            } else if (keyboard == urduSymbolsKeyboard2) {
                keyboardView.setKeyboard(famousWordsKeyboard);
            } else if (keyboard == smileyKeyboard) {
                keyboardView.setKeyboard(urduSymbolsKeyboard);
            } else if (keyboard == emojiKeyboard) {
                keyboardView.setKeyboard(emojiKeyboard);
            } else if (keyboard == famousWordsKeyboardA) {
                keyboardView.setKeyboard(urduKeyboard2);
            }
        } else if (primaryCode == -200) {
            if (keyboardView == null) {
                return;
            }
            // Jumps straight to the first English symbols page, and -800 below to the first Urdu
            // symbols page.
            keyboardView.setKeyboard(urduSymbolsEnglishKeyboard);
        } else if (primaryCode == -800) {
            if (keyboardView == null) {
                return;
            }
            keyboardView.setKeyboard(urduSymbolsKeyboard);
        } else if (primaryCode == -402 || primaryCode == -301) {
            // Both codes open famous words page A through showFamousWordsKeyboard, which checks
            // for a null view itself.
            showFamousWordsKeyboard();
        } else if (primaryCode == -16) {
            openSettings();
        } else if (primaryCode == -999) {
            showKeyboardPopup();
        } else if (primaryCode == -321) {
            showKeyboardPopup();
        } else if (primaryCode == -300) {
            if (keyboardView == null) {
                return;
            }
            keyboardView.setKeyboard(emojiKeyboard);
        } else if (primaryCode == -16) {
            openSettings();
        } else if (primaryCode == -17) {
            // The theme index counts 0 through 9 and then wraps to 0. For example, 9 goes back to
            // 0, which keeps the index inside the ten-entry background array.
            prefsEditor = prefs.edit();
            // The new index is stored under "backgrounds", the key that loadFontSettings and
            // onCreateInputView read back. If decoding the drawable runs out of memory, the old
            // background stays, but the index is still advanced and saved.
            if (themeIndex < 9) {
                themeIndex = themeIndex + 1;
                try {
                    background = getResources().getDrawable(themeBackgrounds[themeIndex]);
                    keyboardView.setBackground(background);
                } catch (OutOfMemoryError e) {
                    // just eat it.
                }
                prefsEditor.putInt("backgrounds", themeIndex);
            } else {
                themeIndex = 0;
                prefsEditor.putInt("backgrounds", themeIndex);
                try {
                    background = getResources().getDrawable(themeBackgrounds[themeIndex]);
                    keyboardView.setBackground(background);
                } catch (OutOfMemoryError e) {
                    // just eat it.
                }
            }
            prefsEditor.commit();
        } else if (primaryCode == -17) {
            if (primaryCode >= 'A' && primaryCode <= 'Z' && !shifted) {
                resetToMainKeyboard();
            }
            handleCharacter(primaryCode);
        } else if (primaryCode == -111) {
            if (keyboardView == null) {
                return;
            }
            // The remaining negative codes each select one fixed layout: -111 and -112 the Urdu
            // symbols pages, -1800 the second famous words keyboard, -115 the Urdu letters and
            // -113 the English symbols.
            keyboardView.setKeyboard(urduSymbolsKeyboard);
        } else if (primaryCode == -112) {
            keyboardView.setKeyboard(urduSymbolsKeyboard2);
        } else if (primaryCode == -1800) {
            keyboardView.setKeyboard(famousWordsKeyboard2);
        } else if (primaryCode == -115) {
            keyboardView.setKeyboard(urduKeyboard);
        } else if (primaryCode == -113) {
            keyboardView.setKeyboard(urduSymbolsEnglishKeyboard);
        } else {
            if (primaryCode >= 'A' && primaryCode <= 'Z' && !shifted) {
                // Automatically demote to lowercase after one character
                resetToMainKeyboard();
            }
            handleCharacter(primaryCode);
        }
    }

    @Override
    public void onText(CharSequence text) {
        // The flush and the new text are wrapped in one batch edit, so the editor applies them as
        // a single change. Without a connection, nothing happens.
        InputConnection ic = getCurrentInputConnection();
        if (ic == null) return;
        ic.beginBatchEdit();
        commitSuggestion(ic, 0);
        ic.commitText(text, 1);
        ic.endBatchEdit();
        updateShiftState(getCurrentInputEditorInfo());
    }

    @Override
    public void swipeLeft() {
        handleDelete();
    }

    @Override
    public void swipeRight() {
        // Swiping right commits the first editor completion, and only when completions are enabled
        // for this field.
        if (completionsEnabled) {
            pickSuggestion(0);
        }
    }

    public void pickSuggestion(int index) {
        // In completion mode with a valid index, the editor's own CompletionInfo is committed and
        // a new adapter is attached around suggestions. Otherwise the pick goes through
        // commitSuggestion with a trailing space requested, whatever the buffer's length. With an
        // empty buffer, commitSuggestion only hides the row, so "ADD_SPACE" stays pending until a
        // later suggestion commit.
        if (completionsEnabled && completionInfos != null && index >= 0 && index < completionInfos.length) {
            CompletionInfo ci = completionInfos[index];
            System.out.println("ci ->->->> " + ci);
            getCurrentInputConnection().commitCompletion(ci);
            if (this.suggestionAdapter != null) {
                this.suggestionAdapter.words.clear();
                this.suggestionAdapter.notifyDataSetChanged();
            }
            this.suggestionAdapter = new SuggestionAdapter(this.suggestions, this, this.background, this.suggestionTextColor);
            this.suggestionList.setAdapter(this.suggestionAdapter);
            updateShiftState(getCurrentInputEditorInfo());
            return;
        } else if (this.composingText.length() > 0) {
            System.out.println("index " + index);
            pendingSpaceMode = "ADD_SPACE";
            commitSuggestion(getCurrentInputConnection(), index);

        } else if (this.composingText.length() == 0) {
            System.out.println("index " + index);
            pendingSpaceMode = "ADD_SPACE";
            commitSuggestion(getCurrentInputConnection(), index);
        }
    }

    @Override
    public void swipeUp() {
    }

    @Override
    public void swipeDown() {
        // Same effect as the cancel key: flush the pending word through the top suggestion, then
        // hide the keyboard.
        commitSuggestion(getCurrentInputConnection(), 0);
        requestHideSelf(0);
        this.keyboardView.closing();
    }

    @Override
    public void onPress(int primaryCode) {
        // Mode, language, settings and layout keys, plus Enter (10) and space (32), never show a
        // preview bubble. Other keys show one only if the preference allows it, and onRelease
        // turns previews off again, so a bubble lasts only while a key is held.
        if (primaryCode == Keyboard.KEYCODE_SHIFT
                || primaryCode == Keyboard.KEYCODE_MODE_CHANGE
                || primaryCode == -11
                || primaryCode == -12
                || primaryCode == -14
                || primaryCode == -17
                || primaryCode == -15
                || primaryCode == 10
                || primaryCode == 32
                || primaryCode == -100
                || primaryCode == -200
                || primaryCode == -16) {
            keyboardView.setPreviewEnabled(false);
        } else {
            try {
                if (keyPreviewEnabled) {
                    keyboardView.setPreviewEnabled(true);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onRelease(int primaryCode) {
        keyboardView.setPreviewEnabled(false);
    }

    @Override
    public void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        // Reloads every cached setting whatever key changed. The vibrate flag reads the passed
        // preferences, and the other flags read the prefs field.
        loadVibrateSoundSettings(sharedPreferences);
        loadKeyPreviewSetting();
        loadAutoCompleteSetting();
        loadPredictionSetting();
        loadFontSettings();
    }

    @Override
    public View onCreateCandidatesView() {
        // Refreshes themeIndex from preferences before it is used to pick the colour below.
        loadFontSettings();
        int candidateColor;
        LinearLayout.LayoutParams candidateLayoutParams;
        LinearLayout candidateLayout = (LinearLayout) LayoutInflater.from(getApplicationContext()).inflate(R.layout.adf_mylayout, null);
        LinearLayout wordsbar = candidateLayout.findViewById(R.id.wordsbar);

        // A new candidates bar is built on every call and given this service.
        this.candidatesBar = new CandidatesBar(this);
        this.candidatesBar.setService(this);

        // Matches the row's visibility to the buffer. Both helpers catch and print their own
        // exceptions, for example when the row has not been looked up yet.
        if (this.composingText.length() <= 0) {
            this.hideSuggestionList();
        } else {
            this.showSuggestionList();
        }
        // Maps each theme from 0 to 20 to the colour for suggestion text. For example, theme 3
        // gives th_color3. Any other index throws IllegalStateException.
        switch (this.themeIndex) {
            case 0:
                candidateColor = getResources().getColor(R.color.Black);
                break;
            case 1:
                candidateColor = getResources().getColor(R.color.Black);
                break;
            case 2:
                candidateColor = getResources().getColor(R.color.white);
                break;
            case 3:
                candidateColor = getResources().getColor(R.color.th_color3);
                break;
            case 4:
                candidateColor = getResources().getColor(R.color.th_color15);
                break;
            case 5:
                candidateColor = getResources().getColor(R.color.th_color1);
                break;
            case 6:
                candidateColor = getResources().getColor(R.color.white);
                break;
            case 7:
                candidateColor = getResources().getColor(R.color.th_color9);
                break;
            case 8:
                candidateColor = getResources().getColor(R.color.th_color7);
                break;
            case 9:
                candidateColor = getResources().getColor(R.color.white);
                break;
            case 10:
                candidateColor = getResources().getColor(R.color.white);
                break;
            case 11:
                candidateColor = getResources().getColor(R.color.th_color4);
                break;
            case 12:
                candidateColor = getResources().getColor(R.color.white);
                break;
            case 13:
                candidateColor = getResources().getColor(R.color.white);
                break;
            case 14:
                candidateColor = getResources().getColor(R.color.white);
                break;
            case 15:
                candidateColor = getResources().getColor(R.color.white);
                break;
            case 16:
                candidateColor = getResources().getColor(R.color.white);
                break;
            case 17:
                candidateColor = getResources().getColor(R.color.white);
                break;
            case 18:
                candidateColor = getResources().getColor(R.color.white);
                break;
            case 19:
                candidateColor = getResources().getColor(R.color.white);
                break;
            case 20:
                candidateColor = getResources().getColor(R.color.white);
                break;
            default:
                throw new IllegalStateException("Unexpected value: " + this.themeIndex);
        }
        this.suggestionTextColor = candidateColor;

        candidateLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
        );
        // The bar sits inside wordsbar, which is returned as the candidates view in place of the
        // whole inflated layout.
        candidateLayoutParams.weight = 0.5f;
        wordsbar.setLayoutParams(candidateLayoutParams);
        wordsbar.addView(candidatesBar);

        return wordsbar;
    }

    @Override
    public void onDestroy() {
        // Pairs with the registration in onCreate, so a destroyed service no longer receives
        // preference callbacks.
        prefs.unregisterOnSharedPreferenceChangeListener(this);
        super.onDestroy();
    }

    @SuppressLint("NewApi")
    @Override
    public void onDisplayCompletions(@SuppressLint("NewApi") CompletionInfo[] completions) {
        // Completions sent by the editor are used only in completion mode. The array is stored for
        // later picks, null hides the candidates, and null entries are left out of the displayed
        // list.
        if (completionsEnabled) {
            this.completionInfos = completions;
            if (completions == null) {
                updateCandidatesVisibility(null, null, false, false);
                return;
            }

            List<String> list = new ArrayList<>();
            for (int i = 0; i < completions.length; i++) {
                CompletionInfo ci = completions[i];
                if (ci != null) list.add(ci.getText().toString());
            }
            updateCandidatesVisibility(list, null, true, true);
        }
    }

    /**
     * Only the first argument has an effect: the candidates bar draws that list, and the
     * candidates view is shown exactly when it is non-empty.
     */
    public void updateCandidatesVisibility(List<String> candidates, String[][] alternatives, boolean showCandidates, boolean showAlternatives) {
        System.out.println("completions>> " + candidates);
        System.out.println("wordChoices>> null");
        System.out.println("completions>> " + showCandidates);
        System.out.println("typedWordValid>> " + showAlternatives);
        if (candidatesBar != null) {
            // A null list becomes CandidatesBar.EMPTY_LIST, so the bar never holds null.
            candidatesBar.suggestions = candidates != null ? candidates : CandidatesBar.EMPTY_LIST;
            candidatesBar.invalidate();
        }
        setCandidatesViewShown(candidates != null && candidates.size() > 0);
    }

    @Override
    public void onInitializeInterface() {
        // On the first call urduKeyboard is null, so the keyboards are built without recording the
        // width. On later calls they are rebuilt only when getMaxWidth differs from lastMaxWidth,
        // which starts at 0.
        if (urduKeyboard != null) {
            int maxWidth = getMaxWidth();
            if (maxWidth == lastMaxWidth) {
                return;
            }
            lastMaxWidth = maxWidth;
        }
        urduKeyboard = new AbaKeyboard(this, R.xml.afg_ab_a);
        urduKeyboard2 = new AbaKeyboard(this, R.xml.afg_ab_b);
        urduSymbolsKeyboard = new AbaKeyboard(this, R.xml.afg_ab_symbols_a);
        urduSymbolsKeyboard2 = new AbaKeyboard(this, R.xml.afg_ab_symbols_b);
        famousWordsKeyboard = new AbaKeyboard(this, R.xml.afg_famous_word_b);
        famousWordsKeyboard2 = new AbaKeyboard(this, R.xml.afg_famous_word_b);
        urduSymbolsEnglishKeyboard = new AbaKeyboard(this, R.xml.afg_ab_symbols_eng_a);
        urduSymbolsEnglishKeyboard2 = new AbaKeyboard(this, R.xml.afg_ab_symbols_eng_b);
        englishKeyboard = new AbaKeyboard(this, R.xml.eng_ab_a);
        englishShiftKeyboard = new AbaKeyboard(this, R.xml.eng_ab_ac);
        englishCapsKeyboard = new AbaKeyboard(this, R.xml.eng_ab_acs);
        smileyKeyboard = new AbaKeyboard(this, R.xml.afg_smily_icon_new_keyboard);
        emojiKeyboard = new AbaKeyboard(this, R.xml.afg_ab_emoji_we);
        famousWordsKeyboardA = new AbaKeyboard(this, R.xml.afg_famous_word_a);
    }

    @Override
    public void onStartInputView(final EditorInfo attribute, boolean restarting) {
        // Replaces the input view on every start, so theme and language changes saved since the
        // last start take effect. closing() then dismisses any popup left open by the new view.
        super.onStartInputView(attribute, restarting);
        setInputView(onCreateInputView());
        keyboardView.closing();
    }

    @Override
    public void onStartInput(EditorInfo attribute, boolean restarting) {
        super.onStartInput(attribute, restarting);
        // A new field starts with an empty buffer and candidates that match it.
        composingText.setLength(0);
        updateCandidateView();

        if (!restarting) {
            metaState = 0;
        }
        // Defaults for each field before the class checks: prediction on, completion mode off, and
        // no stored completions.
        predictionEnabled = true;
        completionsEnabled = false;
        completionInfos = null;
        switch (attribute.inputType & EditorInfo.TYPE_MASK_CLASS) {
            case EditorInfo.TYPE_CLASS_TEXT:
                loadPredictionSetting();
                // For example, a field of TYPE_CLASS_TEXT with TYPE_TEXT_VARIATION_PASSWORD turns
                // prediction off, so each character is committed immediately and nothing is shown
                // as suggestions.
                int variation = attribute.inputType & InputType.TYPE_MASK_VARIATION;
                if (variation == InputType.TYPE_TEXT_VARIATION_PASSWORD
                        || variation == InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD) {
                    predictionEnabled = false;
                }
                if (variation == InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
                        || variation == InputType.TYPE_TEXT_VARIATION_URI
                        || variation == InputType.TYPE_TEXT_VARIATION_FILTER) {
                    predictionEnabled = false;
                }
                // Fields that supply their own completions disable dictionary prediction. The
                // editor's completions are used only in fullscreen mode.
                if ((attribute.inputType & InputType.TYPE_TEXT_FLAG_AUTO_COMPLETE) != 0) {
                    predictionEnabled = false;
                    completionsEnabled = isFullscreenMode();
                }

                break;
            case EditorInfo.TYPE_CLASS_NUMBER:
            case EditorInfo.TYPE_CLASS_DATETIME:
            case EditorInfo.TYPE_CLASS_PHONE:
                // number, date and phone fields leave the shift state untouched
                return;
            default:
                break;
        }
        updateShiftState(attribute);
    }

    @Override
    public void onFinishInput() {
        // Drops the buffer and hides the candidates. The view check covers a finish that arrives
        // before any input view was created.
        super.onFinishInput();
        composingText.setLength(0);
        updateCandidateView();
        setCandidatesViewShown(false);
        if (this.keyboardView != null) {
            this.keyboardView.closing();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // Commits the pending word before the base class handles the change, so it is written into
        // the editor.
        InputConnection ic = getCurrentInputConnection();
        if (composingText.length() > 0 && ic != null) {
            ic.commitText(composingText, 1);
        }
        super.onConfigurationChanged(newConfig);
    }

    @Override
    public void onComputeInsets(InputMethodService.Insets outInsets) {
        // Outside fullscreen mode, the application's content area ends where the visible keyboard
        // area begins.
        super.onComputeInsets(outInsets);
        if (!isFullscreenMode()) {
            outInsets.contentTopInsets = outInsets.visibleTopInsets;
        }
    }

    @Override
    public void onUpdateSelection(int oldSelStart, int oldSelEnd, int newSelStart, int newSelEnd, int candidatesStart, int candidatesEnd) {

        // When the cursor or selection moves away from the end of the composing region, the buffer
        // is dropped and the editor keeps the composed text as plain text. For example, with
        // candidatesEnd 5 and a tap that puts the cursor at 2, newSelStart 2 differs from 5.
        // showComposingSuggestion then sees an empty buffer, so the row ends up hidden.
        super.onUpdateSelection(oldSelStart, oldSelEnd, newSelStart, newSelEnd, candidatesStart, candidatesEnd);
        try {
            if (!predictionEnabled && !autoCompleteEnabled) {
                return;
            }
            if (composingText.length() > 0) {
                if (newSelStart != candidatesEnd || newSelEnd != candidatesEnd) {
                    showSuggestionList();
                    composingText.setLength(0);
                    showComposingSuggestion();
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        ic.finishComposingText();
                    }
                }
            } else if (composingText.length() == 0) {
                this.hideSuggestionList();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public boolean onKeyLongPress(int keyCode, KeyEvent event) {
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // Back is consumed only on its first event and only when the keyboard view handles
                // it; otherwise the base class gets it.
                if (event.getRepeatCount() == 0 && this.keyboardView != null && this.keyboardView.handleBack()) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_SPACE:
                // Alt+Space clears the Alt state and sends seven fixed letter key presses instead
                // of a space.
                if ((event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        sendKeyPress(KeyEvent.KEYCODE_A);
                        sendKeyPress(KeyEvent.KEYCODE_N);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        sendKeyPress(KeyEvent.KEYCODE_R);
                        sendKeyPress(KeyEvent.KEYCODE_O);
                        sendKeyPress(KeyEvent.KEYCODE_I);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }
                if (predictionEnabled && handleUnicodeKey(keyCode, event)) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DEL:
                // Delete is handled here only while a word is being composed. Otherwise the
                // hardware key goes to the base class, and from there to the editor.
                if (composingText.length() > 0) {
                    onKey(Keyboard.KEYCODE_DELETE, null);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
                // Returning false lets Enter reach the editor unchanged.
                return false;
            default:
                if (predictionEnabled && handleUnicodeKey(keyCode, event)) {
                    return true;
                }
                break;
        }
        return super.onKeyLongPress(keyCode, event);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                if (event.getRepeatCount() == 0 && this.keyboardView != null && this.keyboardView.handleBack()) {
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_DEL:
                if (composingText.length() > 0) {
                    onKey(Keyboard.KEYCODE_DELETE, null);
                    return true;
                }
                break;
            case KeyEvent.KEYCODE_ENTER:
                return false;
            case KeyEvent.KEYCODE_SPACE:
                if ((event.getMetaState() & KeyEvent.META_ALT_ON) != 0) {
                    InputConnection ic = getCurrentInputConnection();
                    if (ic != null) {
                        ic.clearMetaKeyStates(KeyEvent.META_ALT_ON);
                        sendKeyPress(KeyEvent.KEYCODE_A);
                        sendKeyPress(KeyEvent.KEYCODE_N);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        sendKeyPress(KeyEvent.KEYCODE_R);
                        sendKeyPress(KeyEvent.KEYCODE_O);
                        sendKeyPress(KeyEvent.KEYCODE_I);
                        sendKeyPress(KeyEvent.KEYCODE_D);
                        return true;
                    }
                }
                // otherwise handled like any other key
            default:
                // With prediction on, hardware keys that produce a character are routed through
                // handleUnicodeKey into onKey, exactly like soft keys.
                if (predictionEnabled && handleUnicodeKey(keyCode, event)) {
                    return true;
                }
                break;
        }

        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean onKeyUp(int keyCode, KeyEvent event) {
        if (predictionEnabled) {
            // Meta releases are tracked only when prediction is on, which is also the only time
            // key downs update metaState.
            metaState = MetaKeyKeyListener.handleKeyUp(metaState, keyCode, event);
        }
        return super.onKeyUp(keyCode, event);
    }

    public final void commitCodePoint(int codePoint) {
        InputConnection ic = getCurrentInputConnection();
        // Character.toChars returns one char, or a surrogate pair for code points above 0xFFFF, so
        // any code point is committed whole.
        char[] resultChars = Character.toChars(codePoint);
        ic.commitText(String.valueOf(resultChars), 1);
    }

    public final void updateShiftState(EditorInfo attribute) {
        if (attribute == null || this.keyboardView == null) return;
        // Only the English main layout follows the editor's caps mode. For example, a field with
        // TYPE_TEXT_FLAG_CAP_SENTENCES at the start of a sentence returns a non-zero mode and
        // shifts the keyboard. Fields with TYPE_NULL stay unshifted.
        if (englishKeyboard == this.keyboardView.getKeyboard()) {
            EditorInfo ei = getCurrentInputEditorInfo();
            int caps = 0;
            if (ei != null && ei.inputType != EditorInfo.TYPE_NULL) {
                caps = getCurrentInputConnection().getCursorCapsMode(attribute.inputType);
            }
            shifted = (caps != 0);
            keyboardView.setShifted(shifted);
        }
    }

    public final void resetToMainKeyboard() {
        // Always goes to the English main layout, whichever language is set, and clears shifted.
        keyboardView.setKeyboard(englishKeyboard);
        shifted = false;
    }

    public final void showFamousWordsKeyboard() {
        if (keyboardView == null) return;
        keyboardView.setKeyboard(famousWordsKeyboardA);
    }

    public final void commitSuggestion(InputConnection ic, int index) {
        // With an empty buffer, the row is only hidden and nothing is committed.
        if (this.composingText.length() <= 0) {
            this.hideSuggestionList();
        } else {
            this.showSuggestionList();
            String word;
            // An index at or past the end of suggestions commits the word as typed. For example,
            // with suggestions ["the", "this"], index 2 commits the raw buffer and index 1 commits
            // "this".
            if (this.suggestions == null || this.suggestions.size() <= index) {
                word = this.composingText.toString();
                ic.commitText(word, 1);
            } else if (pendingSpaceMode == "ADD_SPACE") {
                word = this.suggestions.get(index);
                ic.commitText(word + " ", 1);
                pendingSpaceMode = "";
            } else {
                word = this.suggestions.get(index);
                ic.commitText(word, 1);
            }
            // Once the buffer is cleared, updateCandidateView hides the candidates when completion
            // mode is off.
            this.composingText.setLength(0);
            this.updateCandidateView();
        }
    }

    /**
     * Deleting with two or more composed characters trims the last one and searches again. With
     * exactly one, the buffer and the composing region are cleared. With none, a real KEYCODE_DEL
     * is sent so the editor deletes committed text.
     */
    public final void handleDelete() {
        int length = composingText.length();
        if (length > 1) {
            composingText.delete(length - 1, length);
            updateSuggestions();
        } else if (length > 0) {
            composingText.setLength(0);
            // Committing an empty string replaces the composing region, which removes the single
            // composed character from the editor.
            getCurrentInputConnection().commitText("", 0);
            showComposingSuggestion();
        } else {
            sendKeyPress(KeyEvent.KEYCODE_DEL);
        }
        updateShiftState(getCurrentInputEditorInfo());
    }

    public final void sendKeyPress(int keyEventCode) {
        // A down event followed by an up event with no meta state, as used for Enter, digits and
        // delete.
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, keyEventCode));
        getCurrentInputConnection().sendKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, keyEventCode));
    }

    public final boolean handleUnicodeKey(int keyCode, KeyEvent event) {
        // The meta state is updated before the character is read and adjusted after it, so a
        // one-shot shift or Alt affects just this key.
        metaState = MetaKeyKeyListener.handleKeyDown(metaState, keyCode, event);
        int c = event.getUnicodeChar(MetaKeyKeyListener.getMetaState(metaState));
        metaState = MetaKeyKeyListener.adjustMetaAfterKeypress(metaState);
        InputConnection ic = getCurrentInputConnection();
        // Keys that produce no character, or events with no connection, return false so the caller
        // passes them to the base class.
        if (c == 0 || ic == null) return false;
        // A dead-key result carries the COMBINING_ACCENT bit, and the mask leaves the accent's own
        // character.
        if ((c & KeyCharacterMap.COMBINING_ACCENT) != 0) {
            c = c & KeyCharacterMap.COMBINING_ACCENT_MASK;
        }
        // If the last buffered character combines with this one through KeyEvent.getDeadChar, it
        // is removed and the combined character is sent instead.
        if (composingText.length() > 0) {
            char accent = composingText.charAt(composingText.length() - 1);
            int composed = KeyEvent.getDeadChar(accent, c);
            if (composed != 0) {
                composingText.setLength(composingText.length() - 1);
                c = composed;
            }
        }
        onKey(c, null);
        return true;
    }

    public final void hideSuggestionList() {
        try {
            // The suggestion row and the top buttons swap places. INVISIBLE keeps the space of the
            // hidden one, so the bar's height does not change.
            if (!this.suggestionList.equals(null)) {
                this.suggestionList.setVisibility(View.INVISIBLE);
                this.topButtonsLayout.setVisibility(View.VISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void showSuggestionList() {
        try {
            if (!this.suggestionList.equals(null)) {
                this.suggestionList.setVisibility(View.VISIBLE);
                this.topButtonsLayout.setVisibility(View.INVISIBLE);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    public final void updateCandidateView() {
        try {
            // In completion mode nothing changes here, which leaves the editor's completions on
            // the candidates bar. Otherwise the bar shows the raw buffer as its one entry, or
            // hides when the buffer is empty.
            if (!completionsEnabled) {
                if (composingText.length() > 0) {
                    setCandidatesViewShown(true);
                    // This replaces suggestions, so a later commitSuggestion with index 0 commits
                    // the buffer itself.
                    suggestions = new ArrayList<>();
                    suggestions.add(composingText.toString());
                    updateCandidatesVisibility(suggestions, null, true, true);
                } else {
                    setCandidatesViewShown(false);
                    updateCandidatesVisibility(null, null, false, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void showComposingSuggestion() {
        try {
            // Same rule as updateCandidateView, but for the suggestion row: one entry holding the
            // buffer, or the row hidden with null passed to updateCompletions.
            if (!completionsEnabled) {
                if (composingText.length() > 0) {
                    showSuggestionList();
                    suggestions = new ArrayList<>();
                    suggestions.add(composingText.toString());
                    updateCompletions(suggestions, null, true, true);
                } else {
                    hideSuggestionList();
                    updateCompletions(null, null, false, false);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void openSettings() {
        Intent intent = new Intent(this, KeyAbaSettingsActivity.class);
        // Started as a new task because the caller is a service, not an activity.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivityLogged(this, intent);
    }

    public final void vibrate() {
        // A 15 millisecond pulse on each character key when vibration is enabled.
        vibrator.vibrate(15L);
    }

    public final void playKeySound() {
        AudioManager audioManager = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Plays the standard key-click effect at half volume.
        audioManager.playSoundEffect(AudioManager.FX_KEY_CLICK, 0.5F);
    }

    public final void loadVibrateSoundSettings(SharedPreferences prefs) {
        // Missing keys fall back to vibration off and sound on.
        vibrateEnabled = prefs.getBoolean("prefVibrate", false);
        soundEnabled = this.prefs.getBoolean("prefSound", true);
    }

    public final void loadKeyPreviewSetting() {
        // Missing key means previews are allowed.
        keyPreviewEnabled = prefs.getBoolean("prefKeyPreview", true);
    }

    public final void loadAutoCompleteSetting() {
        // Missing key means auto-complete is off, so separators commit the word as typed.
        autoCompleteEnabled = prefs.getBoolean("prefAutoComplate", false);
    }

    public final void loadPredictionSetting() {
        // Missing key means prediction is on. onStartInput may still turn it off for the current
        // field after this runs.
        predictionEnabled = prefs.getBoolean("prefPrediction", true);
    }

    public final void loadFontSettings() {
        // Re-reads the theme index as well, so onCreateInputView and onCreateCandidatesView see
        // the latest saved theme.
        this.themeIndex = this.prefs.getInt("backgrounds", 0);

        try {
            // An exception here leaves fontData at its previous value. The toast below appears
            // only when the stored value is null.
            this.fontData = this.defaultPrefs.getString("fontdata", "");
        } catch (Exception e) {
        }
        if (fontData != null) {
            FontUtils.applyFont(this, "DEFAULT", fontData);
            FontUtils.applyFont(this, "MONOSPACE", fontData);
        } else {
            Toast.makeText(appContext, "Nothing", Toast.LENGTH_SHORT).show();
        }
    }

    public class LanguageDetailsReceiver extends BroadcastReceiver {
        public LanguageDetailsReceiver() {
        }

        /**
         * getResultExtras(true) creates an empty bundle when the ordered broadcast returned none,
         * so the lookups never see null. Only the preferred language and the supported-language
         * list are read, each when present.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle extra = this.getResultExtras(true);

            if (extra.containsKey("android.speech.extra.LANGUAGE_PREFERENCE")) {
                String pref = extra.getString("android.speech.extra.LANGUAGE_PREFERENCE");
            }

            if (extra.containsKey("android.speech.extra.SUPPORTED_LANGUAGES")) {
                List langList = extra.getStringArrayList("android.speech.extra.SUPPORTED_LANGUAGES");
            }

        }
    }

    public class SuggestionAdapter extends RecyclerView.Adapter {
        public List<String> words;
        public int textColor;

        public class SuggestionViewHolder extends RecyclerView.ViewHolder {
            public TextView wordView;

            public SuggestionViewHolder(View itemView) {
                super(itemView);
                wordView = itemView.findViewById(R.id.words);
                // Taps resolve the row's layout position. In completion mode, a valid position
                // first commits the editor's CompletionInfo and resets the candidates bar. Every
                // tap then requests a trailing space and commits suggestions at that position, for
                // example the third row commits suggestions.get(2) followed by a space. Adapters
                // built in this class wrap suggestions itself, so positions line up.
                wordView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AbaMainKeyboardView abaMainKeyboardView = AbaMainKeyboardView.this;
                        int layoutPosition = getLayoutPosition();
                        if (abaMainKeyboardView.completionsEnabled) {
                            CompletionInfo[] infos = abaMainKeyboardView.completionInfos;
                            if (infos != null && layoutPosition >= 0 && layoutPosition < infos.length) {
                                CompletionInfo ci = infos[layoutPosition];
                                System.out.println("ci ->->->> " + ci);
                                abaMainKeyboardView.getCurrentInputConnection().commitCompletion(ci);
                                CandidatesBar bar = abaMainKeyboardView.candidatesBar;
                                if (bar != null) {
                                    // clear the candidates bar
                                    bar.suggestions = CandidatesBar.EMPTY_LIST;
                                    // The bar's list is emptied and its selection and touch
                                    // tracking are reset to -1 before it is redrawn.
                                    bar.selectedIndex = -1;
                                    bar.touchX = -1;
                                    bar.touchIndex = -1;
                                    bar.pressedIndex = -1;
                                    bar.invalidate();
                                }
                                abaMainKeyboardView.updateShiftState(abaMainKeyboardView.getCurrentInputEditorInfo());
                            }
                        }
                        System.out.println("index " + layoutPosition);
                        abaMainKeyboardView.pendingSpaceMode = "ADD_SPACE";
                        abaMainKeyboardView.commitSuggestion(abaMainKeyboardView.getCurrentInputConnection(), layoutPosition);
                    }
                });
            }
        }

        public SuggestionAdapter(List<String> words, Context context, Drawable background, int textColor) {
            // Holds the caller's list object, so changes made to it later show up after a notify
            // call.
            this.words = words;
            this.textColor = textColor;
        }

        @Override
        public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Inflated with attachToRoot false, because the RecyclerView attaches the row itself.
            View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.suggestion_words_row, parent, false);
            return new SuggestionViewHolder(view);
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            if (holder instanceof SuggestionViewHolder) {
                SuggestionViewHolder viewHolder = (SuggestionViewHolder) holder;
                // The theme colour is applied on every bind, so reused rows take this adapter's
                // colour.
                viewHolder.wordView.setTextColor(this.textColor);
                viewHolder.wordView.setText(this.words.get(position));
            }
        }

        @Override
        public int getItemCount() {
            return this.words.size();
        }
    }

    public static void startActivityLogged(InputMethodService inputMethodService, Intent intent) {
        // Logs the call, then starts the activity from the given service. A null intent is ignored
        // after logging. Callers set FLAG_ACTIVITY_NEW_TASK themselves.
        Logger.d("SafeDK-Special|SafeDK: Call> Landroid/inputmethodservice/InputMethodService;->startActivity(Landroid/content/Intent;)V");
        if (intent == null) {
            return;
        }
        inputMethodService.startActivity(intent);
    }
}
