// Stand-in for the SDK's common.helper.PageHelper: the favorites page only constructs it.
package common.helper;

public class PageHelper {
}
