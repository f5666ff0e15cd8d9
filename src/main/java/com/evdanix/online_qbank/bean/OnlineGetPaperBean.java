/*
 * Holds the getPaper reply for one paper: the inherited state frame and a body with the paper and
 * six lists of its contents. Gson fills the fields by name, so a renamed field stops being filled.
 * Each getter returns the field as parsed, so a list the reply leaves out is null, not empty.
 */
package com.evdanix.online_qbank.bean;

import com.example.duia.olqbank.bean.Exampoint;
import com.example.duia.olqbank.bean.ItemConfig;
import com.example.duia.olqbank.bean.Paper;
import com.example.duia.olqbank.bean.ParentTitle;
import com.example.duia.olqbank.bean.Title;
import com.example.duia.olqbank.bean.TitleExampoint;
import com.example.duia.olqbank.bean.Title_item;

import java.util.List;

/** The server's answer with a paper and what it holds: its titles, exampoints, item configs, parent titles and items. */
public class OnlineGetPaperBean extends OnlineHttpBean {
    private PaperResInfo resInfo;

    public PaperResInfo getResInfo() {
        return resInfo;
    }

    public static class PaperResInfo {
        /**
         * This is a single paper, where the titles reply carries a list of papers.
         */
        private Paper paper;
        private List<Exampoint> exampoints;
        private List<ItemConfig> itemConfigs;
        private List<ParentTitle> parentTitles;
        private List<TitleExampoint> titleExampoints;
        private List<Title_item> titleItems;
        private List<Title> titles;

        public Paper getPaper() {
            return paper;
        }

        public List<Exampoint> getExampoints() {
            return exampoints;
        }

        public List<ItemConfig> getItemConfigs() {
            return itemConfigs;
        }

        public List<ParentTitle> getParentTitles() {
            return parentTitles;
        }

        public List<TitleExampoint> getTitleExampoints() {
            return titleExampoints;
        }

        public List<Title_item> getTitleItems() {
            return titleItems;
        }

        public List<Title> getTitles() {
            return titles;
        }
    }
}
