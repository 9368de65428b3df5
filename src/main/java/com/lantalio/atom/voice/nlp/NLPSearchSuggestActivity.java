/*
 * Search suggestion page, which can be opened two ways: with no extras at all, or with the full
 * set of search values copied into extras.
 */
package com.lantalio.atom.voice.nlp;

import android.app.Activity;
import android.content.Intent;

/**
 * 搜索联想页
 */
public class NLPSearchSuggestActivity extends Activity {

    /**
     * Opens the page with an intent that carries no extras, so the page's getExtras() is null.
     */
    public static void startSuggestActivity(Activity activity) {
        activity.startActivity(new Intent(activity, NLPSearchSuggestActivity.class));
    }

    /**
     * Copies each argument into an extra keyed by its own parameter name. position and jumpTo go
     * in as ints, and null strings are stored as null.
     */
    public static void startSuggestActivity(Activity activity, String searchQuery, int position, int jumpTo,
            String voiceCommonParam, String requestId, String suggestionBucket, String schemeUrl,
            String aiBucketJson, String voiceImageUrl, String source, String busiType, String reservedField) {
        Intent intent = new Intent(activity, NLPSearchSuggestActivity.class);
        intent.putExtra("searchQuery", searchQuery);
        intent.putExtra("position", position);
        intent.putExtra("jumpTo", jumpTo);
        intent.putExtra("voiceCommonParam", voiceCommonParam);
        intent.putExtra("requestId", requestId);
        intent.putExtra("suggestionBucket", suggestionBucket);
        intent.putExtra("schemeUrl", schemeUrl);
        intent.putExtra("aiBucketJson", aiBucketJson);
        intent.putExtra("voiceImageUrl", voiceImageUrl);
        intent.putExtra("source", source);
        intent.putExtra("busiType", busiType);
        intent.putExtra("reservedField", reservedField);
        activity.startActivity(intent);
    }
}
