package com.evdanix.duiba.duiabang_core.bean;

/**
 * The substitute pages of BaseOuterLayer, in the order its showSubstitute numbers them (ordinal + 1):
 * no collects, no cache, no network, loading, loading failed, search empty, no topics, no medals,
 * no topics of a person, no data, no collects of a person, no daily practice, loading page.
 */
public enum BaseSubstituteEnum {
    noCollect,
    noCache,
    noNet,
    loading,
    loadingFail,
    searchEmpty,
    topicEmpty,
    medalEmpty,
    personTopicEmpty,
    dataEmpty,
    personCollectEmpty,
    everyPractiseEmpty,
    loadingwithpage
}
