/*
 * Data holder for a response made of a status number, a message and a nested set of three strings:
 * login URL, client ID and client secret. Values change only through the setters, and getParamters
 * returns null until setParamters is called.
 */
package com.lormerex.roboApp.model;

public class InstagramLoginResponse {

    private int Stat;
    private String Msg;
    private ParamtersBean paramters;

    public int getStat() {
        return Stat;
    }

    public void setStat(int Stat) {
        this.Stat = Stat;
    }

    public String getMsg() {
        return Msg;
    }

    public void setMsg(String Msg) {
        this.Msg = Msg;
    }

    public ParamtersBean getParamters() {
        return paramters;
    }

    public void setParamters(ParamtersBean paramters) {
        this.paramters = paramters;
    }

    /**
     * Nested holder for the three parameter strings; each getter returns null until its setter
     * runs.
     */
    public static class ParamtersBean {

        private String Login_Url;
        private String Client_ID;
        private String Client_Secret;

        public String getLogin_Url() {
            return Login_Url;
        }

        public void setLogin_Url(String Login_Url) {
            this.Login_Url = Login_Url;
        }

        public String getClient_ID() {
            return Client_ID;
        }

        public void setClient_ID(String Client_ID) {
            this.Client_ID = Client_ID;
        }

        public String getClient_Secret() {
            return Client_Secret;
        }

        public void setClient_Secret(String Client_Secret) {
            this.Client_Secret = Client_Secret;
        }
    }
}
