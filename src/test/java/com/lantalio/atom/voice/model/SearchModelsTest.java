/*
 * Checks the search response models in two ways. Sample service JSON is parsed with fastjson, and
 * then the result is copied by a Java serialization round trip through a byte array. Every nested
 * type must therefore serialize for the copies to come back whole. The tests also pin which list
 * item type each recommend row carries, whether it comes from parsing or from a constructor.
 */
package com.lantalio.atom.voice.model;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import com.alibaba.fastjson.JSON;
import com.lantalio.atom.voice.model.response.SearchRecommendResult;
import com.lantalio.atom.voice.model.response.SearchResult;

import org.junit.Test;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.ArrayList;
import java.util.Collections;

public class SearchModelsTest {

    /**
     * Writes the object with Java serialization and reads a new copy back; any field in the graph
     * that cannot be serialized makes writeObject throw here.
     */
    @SuppressWarnings("unchecked")
    private static <T> T roundTrip(T object) throws Exception {
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (ObjectOutputStream out = new ObjectOutputStream(bytes)) {
            out.writeObject(object);
        }
        return (T) new ObjectInputStream(new ByteArrayInputStream(bytes.toByteArray())).readObject();
    }

    @Test
    public void searchResultsParseFromTheServicesJsonAndSerializeWhole() throws Exception {
        SearchResult.SearchData data = JSON.parseObject("{\"input\":\"beijing\",\"bucketNew\":{},"
                + "\"suggestions\":[{\"text\":\"Beijing\",\"suggestionTags\":[{}],\"suggestionStyle\":{},"
                + "\"subSuggestionList\":[{\"text\":\"Beijing hotels\"}]}],"
                + "\"recommendLists\":[{\"type\":\"hotel\",\"items\":[{\"text\":\"Hotels\",\"score\":\"9\"}]}]}",
                SearchResult.SearchData.class);
        assertEquals("", data.returnKeySchemeUrl);
        assertEquals("Beijing hotels", data.suggestions.get(0).subSuggestionList.get(0).text);
        // The row's JSON "type" is "hotel", yet its item type is expected to be the guess-you-like
        // constant, so itemType does not come from that key.
        assertEquals(SearchRecommendResult.LIST_ITEM_TYPE_GUESS_YOU_LIKE, data.recommendLists.get(0).itemType);
        assertEquals("9", data.recommendLists.get(0).items.get(0).score);

        SearchResult.SearchData copy = roundTrip(data);
        assertEquals("Beijing hotels", copy.suggestions.get(0).subSuggestionList.get(0).text);
        // Empty JSON objects must still come back as objects, not null, after the round trip.
        assertNotNull(copy.bucketNew);
        assertNotNull(copy.suggestions.get(0).suggestionStyle);
        assertEquals(SearchRecommendResult.LIST_ITEM_TYPE_GUESS_YOU_LIKE, copy.recommendLists.get(0).itemType);

        // The log holds its items as plain Objects, so a suggestion put into it must itself
        // serialize for the log to make the round trip.
        ShowLogObject log = new ShowLogObject();
        log.section = "suggest";
        log.items = new ArrayList<Object>(Collections.singletonList(data.suggestions.get(0)));
        assertEquals("Beijing", ((SearchResult.SearchData.SuggestionItem) roundTrip(log).items.get(0)).text);
    }

    @Test
    public void recommendRowsCarryTheirListItemType() throws Exception {
        // Each product section is expected to map to its own item type; trafficTool carries the
        // type directly instead of inside a list.
        SearchRecommendResult result = JSON.parseObject("{\"data\":{\"productData\":{\"requestId\":\"r1\","
                + "\"guessyoulike\":{\"lists\":[{\"type\":\"flight\"}]},\"trafficTool\":{\"title\":\"Trains\"},"
                + "\"hotTravel\":{\"lists\":[{\"items\":[{\"text\":\"Xi'an\",\"score\":5}]}]}}}}",
                SearchRecommendResult.class);
        SearchRecommendResult.SearchRecommendProductData product = roundTrip(result).data.productData;
        assertEquals("r1", product.requestId);
        assertEquals(SearchRecommendResult.LIST_ITEM_TYPE_GUESS_YOU_LIKE, product.guessyoulike.lists.get(0).itemType);
        assertEquals(SearchRecommendResult.LIST_ITEM_TYPE_TRAFFIC_PLAN, product.trafficTool.itemType);
        assertEquals(SearchRecommendResult.LIST_ITEM_TYPE_HOT_TRAVEL, product.hotTravel.lists.get(0).itemType);
        assertEquals(5, product.hotTravel.lists.get(0).items.get(0).score);
        // TitleData is expected to get the title type from its constructor alone, with no JSON
        // involved.
        assertEquals(SearchRecommendResult.LIST_ITEM_TYPE_TITLE, new SearchRecommendResult.TitleData("Hot").itemType);
    }
}
