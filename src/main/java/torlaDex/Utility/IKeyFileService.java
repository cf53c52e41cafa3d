/*
 * Declares one lookup from a byte array and a byte to bytes.
 */
package torlaDex.Utility;

public interface IKeyFileService
{
	byte[] get(byte[] pubHash, byte kver) throws Exception;
}
