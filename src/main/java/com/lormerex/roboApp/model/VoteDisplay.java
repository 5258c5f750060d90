/*
 * Holds a vote question with its answers, an isVote flag and a running percentage total that
 * callers add to, one answer at a time.
 */
package com.lormerex.roboApp.model;

import java.util.ArrayList;

public class VoteDisplay {
    int Id;
    boolean isVote;
    String question;


    public int getId() {
        return Id;
    }

    public void setId(int id) {
        Id = id;
    }

    public boolean isVote() {
        return isVote;
    }

    public void setIsVote(boolean  isVote) {
        this.isVote = isVote;
    }

    public String getQuestion() {
        return question;
    }

    public void setQuestion(String question) {
        this.question = question;
    }

    public void addAns(Answar ans) {
        this.ans.add(ans);
    }


    /**
     * Created together with the object, so addAns never sees null; getAns returns this same list,
     * not a copy.
     */
    ArrayList<Answar>ans=new ArrayList<>();

    public ArrayList<Answar> getAns() {
        return ans;
    }
    int percentageTotal;

    /**
     * Adds to the total with no reset or cap; the total starts at zero for each instance, so
     * adding 30 and then 45 gives 75.
     */
    public void plusTotalPercantage(int perc) {
        percentageTotal+=perc;

    }

    public int getPercentageTotal() {
        return percentageTotal;
    }
}
