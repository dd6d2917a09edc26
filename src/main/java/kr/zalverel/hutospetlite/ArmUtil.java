/*
 * Turns license error codes into user-facing messages, and builds an Intent that opens a product
 * page in an external store client app.
 */
package kr.zalverel.hutospetlite;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;

public class ArmUtil {
    // License error messages, indexed by getMessage()
    static final String[] armErrMsg = new String[] {
        "일시적인 장애로 라이선스 발급에 실패하였습니다.\n잠시후에 다시 시도해 주십시요.(04)",
        "일시적인 장애로 라이선스 발급에 실패하였습니다.\n잠시후에 다시 시도해 주십시요.(08)",
        "일시적인 장애로 라이선스 발급에 실패하였습니다.\n잠시후에 다시 시도해 주십시요.(0E)",
        "상품 구매내역 확인에 실패하였습니다.\n자세한 사항은 고객센터로 문의 바랍니다.(09)",
        "Tstore 미가입된 단말입니다.\n가입 후 이용을 해주시기 바랍니다.(0A)",
        "일시적인 장애로 라이선스 발급에 실패하였습니다.\n잠시후에 다시 시도해 주십시요.(0C)",
        "어플리케이션의 라이선스 정보 확인이 불가능합니다.\n자세한 사항은 고객센터로 문의 바랍니다.(0D)",
        "핸드폰 번호를 확인할 수 없습니다.\nUSIM 장착여부 확인 및 USIM 잠금이 된 경우\n 해제를 해주시기 바랍니다. (11)",
        "어플리케이션의 정보 확인이 불가능합니다.자세한 사항은 고객센터로 문의 바랍니다.(12)"
    };
    
    /**
     * Each of the nine accepted codes maps to one slot of armErrMsg; the slot order does not
     * follow the code values (-268435447 gives index 3). Any other code returns null, so callers
     * must handle null.
     */
    public static String getMessage(int msg){
        int idx = 0;
        switch(msg){
            case -268435452:
                idx = 0;
                break;
            case -268435448:
                idx = 1;
                break;
            case -268435442:
                idx = 2;
                break;
            case -268435447:
                idx = 3;
                break;
            case -268435446:
                idx = 4;
                break;
            case -268435444:
                idx = 5;
                break;
            case -268435443:
                idx = 6;
                break;
            case -268435439:
                idx = 7;
                break;
            case -268435438:
                idx = 8;
                break;
            default:
                return null;
        }
        
        return armErrMsg[idx];
    }
    
    /**
     * Returns null when there is no PackageManager or the client package has no launch intent, for
     * example when it is not installed. Otherwise the launch intent is pointed at an explicit
     * class with a custom action, and for product "P1" it carries "PRODUCT_VIEW/P1/0".
     */
    public static Intent requestCollaboration(Context context, String strProductID, String myAppId) {
		Intent ai = null;

		String strURI = "PRODUCT_VIEW/" + strProductID + "/0";

		PackageManager pm = context.getPackageManager();

		if (pm != null) {
			ai = pm.getLaunchIntentForPackage("com.skt.skaf.A000Z00040");

			if (ai != null) {
				ai.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
				ai.setClassName("com.skt.skaf.A000Z00040",
						"com.skt.skaf.A000Z00040.A000Z00040");
				ai.setAction("COLLAB_ACTION");

				// The URI is sent as bytes in the platform default charset, so the receiver has to
				// decode it.
				ai.putExtra("com.skt.skaf.COL.URI", strURI.getBytes());
				ai.putExtra("com.skt.skaf.COL.REQUESTER", myAppId);
			}
		}
		return ai;

	}
}
