/*
 * Stand-in for the mPaaS push server's answer to a bind (mPaaS is not served): whether it
 * succeeded, and its message.
 */
package alipay.yunpushcore.rpc;

public class ResultPbPB {

    public boolean success;
    public String message;
}
