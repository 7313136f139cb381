/*
 * Pooled record of one received frame, handled in one of two ways. initFromStream stores a stream
 * over the buffered payload, and readAndHandle later reads a length-prefixed block from it and
 * gives it to the registered PacketHandler through setData and parse. init stores the live socket
 * stream, the timing values and the reader's counter, and dispatch copies the id and times onto
 * the handler. acquire takes an instance from the ObjectPool, release returns it and reset clears
 * it for reuse. Failures while handling are printed, not thrown, so the calling thread keeps
 * running.
 */
package com.ralbero.net.socket;

import com.ralbero.pool.ObjectPool;
import com.ralbero.pool.Poolable;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.InputStream;

public class Packet implements Poolable {

	private static ObjectPool pool = new ObjectPool(Packet.class,10,5);

	/**
	 * Falls back to a new Packet when the pool returns null, so the result is never null.
	 */
	public static Packet acquire()
	{
		Packet newpacket =(Packet)pool.acquire();
		if (newpacket==null)
		{
		   newpacket=new Packet();
		}
		return newpacket;
	}

     public final void init(int protocol,int key_,long servtime,long sendtime,long arrivaltime,InputStream source_, ReadCounter counter)
	{
	 this.protocolId=protocol;
	 this.source=source_;
	 this.key=key_;
	 this.counter=counter;
	 this.serverTime=servtime;
	 this.recvTime=arrivaltime;
	 this.sendTime = sendtime;
	}

	private long serverTime;
	private int protocolId;
	private int key;
	private long sendTime;
	private long recvTime;
	private InputStream source;
	private DataInputStream input;
	private ReadCounter counter;

	public final void initFromStream(int protocolId_,int key_, DataInputStream in_)
	{
		this.protocolId = protocolId_;
		this.input = in_;
	    this.key=key_;
	}

	public final void setServerTime(long serverTime) {
		this.serverTime = serverTime;
	}

	/**
	 * Does nothing when input is null. Because input is nulled at the end, a second call is a
	 * no-op.
	 */
	public final void readAndHandle() {
		if(input != null)
		{
			DataInputStream in_ = this.input;

			try {
				// 获得协议处理器
				PacketHandler ph =
					ProtocolRegistry.getInstance()
								    .getHandler(protocolId);
				if (ph == null) {
					String errmsg =
						  "["+SocketConnection.nowTimestamp()+"][SOCKET] 收到未被定义的协议 [PID=0x"
						+ Integer.toHexString(protocolId)
						+ "]...";
					System.out.println(errmsg);
				} else {
					if (ProtocolRegistry.getInstance().isTraced(protocolId)) {
						String startinfo =
							  "["+SocketConnection.nowTimestamp()+"][SOCKET]/************执行协议["
							+ "0x" + Integer.toHexString(protocolId) + "]"+ "[KEY="+key+"]************";
						System.out.println(startinfo);
					}
					// 读取协议附件数据
					int remainLength=in_.readInt();  //紧随其后的协议长度
					// On a byte-array stream, available() is exactly the bytes left. With a
					// 20-byte payload, readInt leaves 16: a length of 16 passes, and 17 throws
					// EOFException, which is caught and printed below.
					if (remainLength < 0 || remainLength > in_.available()) {
						throw new EOFException("协议附件长度=" + remainLength);
					}
					byte[] DataArray =new byte[remainLength];
					in_.read(DataArray);
					// The handler gets the block through setData, and parse gets the same stream
					// positioned after that block.
					ph.setData(DataArray);
					ph.protocolId=protocolId;
					ph.parse(in_);
					if (ProtocolRegistry.getInstance().isTraced(protocolId)) {
						String endinfo =
							  "["+SocketConnection.nowTimestamp()+"][SOCKET]]************协议["
							+ "0x" + Integer.toHexString(protocolId) + "]"
							+ "[KEY=" +key+"][协议附件长度="+remainLength+"]"
							+ "执行完毕!************/";
						System.out.println(endinfo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}catch(Error e)
			{
			   e.printStackTrace();
			}
			// The stream is closed and cleared whether or not handling succeeded.
			try {
				in_.close();
			} catch (Exception e) {
				e.printStackTrace();
			}
			this.input=null;
		}
	}

	@Override
	public final void reset() {
		this.protocolId = 0;
		this.source = null;
		if (input != null) {
			try {
				input.close();
			} catch (Exception e) {
			}
			input = null;
		}
		this.key = 0;
		this.counter = null;
	}

	/**
	 * Needs source set by init. It reads nothing from source, so ReadTask skips whatever payload
	 * bytes the counter does not show as consumed.
	 */
	final void dispatch() {
		if (this.source != null) {
			try {
				if (ProtocolRegistry.getInstance().isTraced(protocolId)) 
				{
					String startinfo =
						"["+SocketConnection.nowTimestamp()+"][SOCKET]/************执行协议["
					   + "0x" + Integer.toHexString(protocolId) + "]"+ "[KEY="+key+"]************";
					System.out.println(startinfo);
				}
				// 获得协议处理器
				PacketHandler ph =ProtocolRegistry.getInstance().getHandler(
						this.protocolId);
				if (ph == null) {
					String errmsg = "["+SocketConnection.nowTimestamp()+"][SOCKET]该协议号未被定义[0x"
							+ Integer.toHexString(this.protocolId) + "]...";
					System.err.println(errmsg);
				} else {
					ph.protocolId = this.protocolId;			
				    ph.sendTime = this.sendTime;
					ph.serverTime = this.serverTime;
					ph.setArrivalTime(recvTime);

					// 应用层处理结束
					if (ProtocolRegistry.getInstance().isTraced(
							this.protocolId)) {
						String endinfo = "["+SocketConnection.nowTimestamp()+"][SOCKET]************协议["
								+ "0x" + Integer.toHexString(this.protocolId)
								+ "]" + "[" + key +"]执行完毕!************/";
						System.out.println(endinfo);
					}
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
			catch(Error err)
			{
				err.printStackTrace();
			}
		}
	}
	/**
	 * Hands the instance back to the pool; the caller must not use it afterward.
	 */
	public final void release()
	{
		pool.release(this);
	}

}
