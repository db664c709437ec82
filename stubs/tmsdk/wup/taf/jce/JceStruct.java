// Stand-in for the Tencent tmsdk JCE (TAF wire format): base type of the structs its network calls hand back.
package tmsdk.wup.taf.jce;

import java.io.Serializable;

public abstract class JceStruct implements Serializable {
}
