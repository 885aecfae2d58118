// Stand-in for the share SDK's entity handed to its callbacks, which no registry serves.
package com.umeng.socialize.bean;

public class m {
}
