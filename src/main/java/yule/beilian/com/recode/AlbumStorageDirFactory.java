/*
 * Package-private abstract base whose subclasses turn an album name into the File for that album's
 * storage directory.
 */
package yule.beilian.com.recode;

import java.io.File;

abstract class AlbumStorageDirFactory {

	public abstract File getAlbumStorageDir(String albumName);

}
