/*
 * Singleton whose instance getters return two fixed private static strings: a topic-id key name
 * and a default topic id of "0".
 */
package com.evdanix.duiba.luntan.util;

import org.jetbrains.annotations.NotNull;

public final class TopicIdKeys {

   public static final TopicIdKeys INSTANCE = new TopicIdKeys();

   @NotNull
   public final String getTopicIdKey() {
      return topicIdKey;
   }


   @NotNull
   public final String getDefaultTopicId() {
      return defaultTopicId;
   }

   @NotNull
   private static String topicIdKey = "diantaitopicid";

   @NotNull
   private static String defaultTopicId = "0";

    private TopicIdKeys(){
    }
}
