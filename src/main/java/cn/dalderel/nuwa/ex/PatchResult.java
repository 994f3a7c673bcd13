package cn.dalderel.nuwa.ex;

import java.io.Serializable;

/** Outcome of installing one patch, passed between the patch services in an Intent. */
public class PatchResult implements Serializable {
    private static final long serialVersionUID = 1L;

    public boolean isSuccess;
    public PatchInfo patchInfo;

    public PatchResult(boolean isSuccess, PatchInfo patchInfo) {
        this.isSuccess = isSuccess;
        this.patchInfo = patchInfo;
    }

    @Override
    public String toString() {
        return "PatchResult{isSuccess=" + isSuccess + ", patchInfo=" + patchInfo + '}';
    }
}
