/*
 * Submits user text to a cloud text-moderation client on a background thread and reports a numeric
 * verdict through TextChecker.checkText. Code 0 means the service suggested "pass", and it comes
 * with a null list and an empty string. Code 1 carries every flagged segment, both as a list and
 * joined by commas. Code 2 is sent for any exception and returns the original text unchanged.
 */
package com.mg.aidhzj.adnet;

import android.content.Context;

import com.mg.aidhzj.listener.TextChecker;
import com.mg.aidhzj.utils.StringUtil;

import vendor.cloud.sdk.core.auth.Credentials;
import vendor.cloud.sdk.core.auth.KeyCredentials;
import vendor.cloud.sdk.moderation.api.TextModerationClient;
import vendor.cloud.sdk.moderation.api.model.ApiRequester;
import vendor.cloud.sdk.moderation.api.model.TextCheckBody;
import vendor.cloud.sdk.moderation.api.model.TextCheckData;
import vendor.cloud.sdk.moderation.api.model.TextCheckResponse;
import vendor.cloud.sdk.moderation.api.region.ServiceRegion;

import java.util.ArrayList;
import java.util.List;

public class InputChecker {

    Context context;

    public InputChecker(Context context) {
        this.context = context;
    }

    public void check(final String text, final TextChecker checker) {
        new Thread(new Runnable() {

            @Override
            public void run() {
                try {
                    // A new client with fixed credentials and a fixed region is built on every
                    // call, so nothing is shared between checks.
                    Credentials credentials = new KeyCredentials()
                            .withAccessKey("YOUR_ACCESS_KEY")
                            .withSecretKey("YOUR_SECRET_KEY");

                    TextModerationClient client = TextModerationClient.newBuilder()
                            .withCredential(credentials)
                            .withRegion(ServiceRegion.valueOf("cn-north-4"))
                            .build();

                    ApiRequester request = new ApiRequester();
                    TextCheckBody content = new TextCheckBody();
                    TextCheckData textBody = new TextCheckData();
                    textBody.setText(text);
                    content.setData(textBody);
                    // The text is submitted with event type "comment", which the service uses when
                    // judging the content.
                    content.setEventType("comment");
                    request.withBody(content);

                    TextCheckResponse response = client.runTextCheck(request);

                    // Only the exact suggestion "pass" counts as clean. Any other suggestion takes
                    // the flagged path, even when there are no details, giving code 1 with an
                    // empty list and "".
                    if (response.getResult().getSuggestion().equals("pass")) {
                        checker.checkText(0, null, "");
                    } else {
                        // collect every flagged segment, also joined by commas
                        List<String> words = new ArrayList<>();
                        // For segments "a" and "b" the loop yields the list [a, b] and the word
                        // "a,b". If the first segment is empty, the next one starts the string
                        // without a leading comma.
                        String word = "";
                        for (int i = 0; i < response.getResult().getDetails().size(); i++) {
                            for (int j = 0; j < response.getResult().getDetails().get(i).getSegments().size(); j++) {
                                words.add(response.getResult().getDetails().get(i).getSegments().get(j).getSegment());
                                if (StringUtil.isEmpty(word)) {
                                    word = response.getResult().getDetails().get(i).getSegments().get(j).getSegment();
                                } else {
                                    word = word + "," + response.getResult().getDetails().get(i).getSegments().get(j).getSegment();
                                }
                            }
                        }
                        checker.checkText(1, words, word);
                    }
                } catch (Exception e) {
                    // This also covers a null result or suggestion from the response.
                    checker.checkText(2, null, text);
                }
            }
        }).start();
    }
}
