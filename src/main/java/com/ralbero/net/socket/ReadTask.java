/*
 * Reader loop for the socket, run on a plain thread. Each pass reads a frame header: a 4-byte
 * length, a 1-byte queue number, a 4-byte field, a 4-byte protocol id, then three 8-byte values
 * (key, send time, server arrival time). The arrival time adjusts the server clock offset and the
 * heartbeat interval. For verbose protocols a pooled Packet is handed the live stream. For the
 * rest, the payload is buffered into a Packet and queued on the Dispatcher queue the header names.
 * A bad header or any failure ends the loop and is reported to the listener unless the connection
 * is already closed.
 */
package com.ralbero.net.socket;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.EOFException;
import java.io.IOException;
import java.io.InputStream;
import java.util.TimerTask;

// ===================================================================
// 读线程
// ===================================================================
final class ReadTask extends TimerTask {
	// 连接
	private SocketConnection connection;
	// 输入流
	private InputStream input;
	private ReadCounter readCounter;
	private ByteArrayOutputStream buffer;
	private int sampleCount;
	private long offsetSum;
	private long lastSampleTime;
	private boolean running;

	/**
	 * Big-endian: eight bytes 0,0,0,0,0,0,1,0 give 256.
	 */
	private static long readLong(byte bLen[]) {
		long len = (long) (bLen[0] & 0xff) << 56 | (long) (bLen[1] & 0xff) << 48
				| (long) (bLen[2] & 0xff) << 40 | (long) (bLen[3] & 0xff) << 32
				| (long) (bLen[4] & 0xff) << 24 | (long) (bLen[5] & 0xff) << 16
				| (long) (bLen[6] & 0xff) << 8 | (long) (bLen[7] & 0xff) << 0;
		return len;
	}
	
	// 复制指定块大小的字节数据
	private static void copyChunk(InputStream src, ByteArrayOutputStream dst,int chunkSize)
				  throws IOException {
		int len = 0;
		byte[] buf = new byte[chunkSize];

		// Keeps reading until exactly chunkSize bytes are written. For 1024, a short read of 600
		// shrinks buf to 424 and the next full read returns. End of stream first throws
		// EOFException, and a negative chunkSize throws NegativeArraySizeException.
		while ((len = src.read(buf)) != -1) 
		{
			if (len == buf.length) 
			{
				dst.write(buf, 0, buf.length);
				return;
			} 
			else 
			{
				dst.write(buf, 0, len);
				buf = new byte[buf.length - len];
			}
		}
		throw new EOFException();
	}

	// 通过输入流，按照指定字节数，读入字节数组
	private static byte[] readBytes(InputStream input, int size)
			throws IOException {
		byte bs[] = new byte[size];
		for (int i = 0; i < bs.length; i++) {
			int b = input.read();
			if (b < 0) {
				throw new EOFException();
			}
			bs[i] = (byte) b;
		}
		return bs;
	}

	// 将字节转换为整型数字
	private static int readInt(byte[] vs) {
		// Big-endian, up to four bytes: {0,0,1,2} gives 258. An empty array gives 0.
		if (vs == null) {
			throw new IllegalArgumentException("byte array is null!");
		}
		if (vs.length > 4) {
			throw new IllegalArgumentException("byte array size > 4 !");
		}
		int value = 0;
		for (int i = 0; i < vs.length; i++) {
			value = (value << 8 | vs[i] & 0xff);
		}
		return value;
	}

	ReadTask(SocketConnection conn, InputStream input) {
		this.readCounter = new ReadCounter();
		this.sampleCount = 0;
		this.offsetSum = 0L;
		this.lastSampleTime = 0L;
		this.buffer = new ByteArrayOutputStream();
		this.running = true;
		this.connection = conn;
		this.input = input;
	}

	/**
	 * Only clears the flag, which is checked once the current blocking read returns.
	 * SocketConnection.close also closes the stream, and because closed is already set, the
	 * resulting read failure is not reported.
	 */
	final void stop() {
		running = false;
	}

	@Override
	public final void run() {
		while (running) {
			try {
				boolean readdone = true;
				// 读取总长度
				byte vs[] = readBytes(input, 5);
				int totalLength=readInt(new byte[]{vs[0],vs[1],vs[2],vs[3]});    // 整个协议长度
				byte platCode = vs[4];  //分发队列编号
				
				// Valid queue numbers run from 0 to queues.length - 1. Failing the check sets
				// readdone to false, so the loop ends after reporting.
				if (totalLength < 0 || platCode < 0
						|| platCode >= Dispatcher.getInstance().queues.length) {
					readdone = false;
					connection.getListener().onReadError(
							new RuntimeException("网络传输中出现非法数据: "
									+ totalLength));
				} else {
					byte dateTimes[] = readBytes(input, 4);
					readInt(dateTimes);
					byte vs5[] = readBytes(input, 4);
					int protocolId = readInt(vs5);  //协议ID,32位
					byte vs6[] = readBytes(input, 8);
					long transKey = readLong(vs6);    // 协议传输KEY
					byte vs7[] = readBytes(input, 8);
					long sendTime = readLong(vs7);    // 客户端发送时间
					byte vs8[] = readBytes(input, 8);   // 服务器到达时间				
					long arrivalTime = readLong(vs8);
														// 计算时间偏移量
					int timeOffset = (int) (System.currentTimeMillis() - (arrivalTime - connection
									.getServerTimeOffset()));  //当前时间，减去服务器到达时间，得到网络传输花费的时间
					
					if (timeOffset < 0) //服务器时间调整
					{
						connection
								.setServerTimeOffset((int) connection.getServerTimeOffset() - timeOffset);
					} else {
						//	更新心跳间隔
						sampleCount++;
						offsetSum += timeOffset;
						// lastSampleTime starts at 0, so the first sample sets the interval at
						// once. After that, the mean is applied after more than 100 samples or 5
						// seconds. Gaps of 30 and 50 in one window give 40.
						if (sampleCount > 100
								|| (System.currentTimeMillis() - lastSampleTime > 5000L)) {
							connection
									.setHeartbeatInterval((int) (offsetSum / sampleCount));
							sampleCount = 0;
							offsetSum = 0L;
							lastSampleTime = System.currentTimeMillis();
						}
					}
					
					if (ProtocolRegistry.getInstance().isTraced(protocolId)) {
						System.out.println("["+SocketConnection.nowTimestamp()+"][SOCKET]开始读取协议[0x"
								+ Integer.toHexString(protocolId) + "]" + "[KEY="
								+ transKey + "]");
					}
					// 获得协议监听器
					connection.getListener();
					
					// The header after the queue byte is 4+4+8+8+8 = 32 bytes, so a totalLength of
					// 100 leaves a payload of 68 and a bodyLen of 67.
					int payLoadLen=totalLength-dateTimes.length-vs5.length-vs6.length-vs7.length-vs8.length; 
					// 协议长度除去头部信息，剩余有效载荷长度
					
					readCounter.setChunkSize(payLoadLen); 
					//设置协议有效载荷长度
					readCounter.resetConsumed();
					readCounter.setStartTime(System.currentTimeMillis());

					// 有效载荷长度减去1个字节
					int bodyLen = payLoadLen - 1;
					
					//收到数据包，准备分发处理
					long recvTime = arrivalTime - connection.getServerTimeOffset();
					
					// 针对某些庞大系数的协议，采用流方式直接读取并处理
					if (ProtocolRegistry.getInstance().isVerbose(protocolId)) {

						System.out.println("["+ SocketConnection.nowTimestamp()+"][SOCKET]"
										+ "协议[0x"+ Integer.toHexString(protocolId)+ "][KEY="+ transKey+ "]"
										+ "应用层处理开始");

						// 从流中直接加载协议数据
		                Packet pk  = Packet.acquire();
					    pk.init(protocolId, (int)transKey, recvTime, sendTime, arrivalTime, input, readCounter);
					    pk.dispatch();
					    pk.release();
					   	
						System.out.println("["+SocketConnection.nowTimestamp()+"][SOCKET]"+"协议[0x"
										+ Integer.toHexString(protocolId)+ "]"+ "[KEY="+transKey+ "]"
										+ "应用层处理完毕");

						// 应用层处理完毕后跳过尚未读取的剩余字节
						int unread = readCounter.getChunkSize();
						// With chunkSize 68 and nothing consumed, 67 bytes are skipped. That is
						// bodyLen, the same count the buffered branch reads, so the next header
						// starts in place.
						unread -= readCounter.getConsumed();
						unread--;
						for (int i = 0; i < unread; i++) 
						{
							input.read();
							readCounter.addConsumed(1);
						}						
					} else {
						
						// 读取协议附加数据,1024块方式复制单条协议的byte,再封装成字节流
						buffer.reset();
						// Integer division: a bodyLen of 2500 gives two 1024-byte chunks plus a
						// remainder of 452. The buffer is reused across frames, but toByteArray
						// hands each Packet its own copy, so later resets don't touch it.
						int chunck = bodyLen/1024;  //1024字节大小的块
						
						if(chunck!=0)
						{
							int mod=bodyLen%1024; //余数
							
							for (int i = 0; i < chunck; i++) {
								copyChunk(input, buffer, 1024);
								readCounter.addConsumed(1024);
							}
							
							//余数长度数据读取到内存输出流中
							if(mod>0)
							{
								copyChunk(input,buffer,mod);
								readCounter.addConsumed(mod);
							}
								
							//得到了单条协议的completed byte,将其放入信息包java.io.DataInputStream
							byte[] PacketBytes = buffer.toByteArray();
							
							//将读取到的字节流缓存放入分发队列，等待处理线程工作
							Packet currentPacket=Packet.acquire();
							currentPacket.initFromStream(protocolId, (int)transKey, new DataInputStream(new ByteArrayInputStream(PacketBytes)));
							currentPacket.setServerTime(recvTime);
							// Handling happens later, on the Dispatcher's timer.
							Dispatcher.getInstance().enqueue(platCode, currentPacket);
							
						}else
						//直接从流中读取有效载荷部分
						{
								// Covers bodyLen from -1023 to 1023. A bodyLen of 0 gives an empty
								// payload, and a negative one throws inside copyChunk, which the
								// catch below reports.
								copyChunk(input, buffer, bodyLen);  //读取有效载荷
								byte[] PacketBytes = buffer.toByteArray();
								
								readCounter.addConsumed(PacketBytes.length);
								
								//将读取到的字节流缓存放入分发队列，等待处理线程工作
								Packet currentPacket=Packet.acquire();
								currentPacket.initFromStream(protocolId, (int)transKey, new DataInputStream(new ByteArrayInputStream(PacketBytes)));
								currentPacket.setServerTime(recvTime);
								
								Dispatcher.getInstance().enqueue(platCode, currentPacket);
						}
					}

					if(ProtocolRegistry.getInstance().isTraced(protocolId))
					{
						System.out.println("["+SocketConnection.nowTimestamp()+"][SOCKET]" +"协议[0x"
										+ Integer.toHexString(protocolId) + "]" +"[KEY="+transKey+"]"+ "读取完毕");
					}
					readCounter.setEndTime(System.currentTimeMillis());
				}
				if (!readdone) {
					running = false;
				}
			} catch (Error e) {
				if (!connection.isClosed()) {
					connection.getListener().onReadError(
							new RuntimeException(e.toString()));
				}
				running = false;
			} catch (Exception e) {
				if (!connection.isClosed()) {
					connection.getListener().onReadError(e);
				}
				running = false;
			}
		}
	}
}
