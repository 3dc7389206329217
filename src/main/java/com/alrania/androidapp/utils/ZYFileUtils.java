/*
 * Static helpers for plain-text files and directory trees: reading a file line by line into a
 * string, overwriting or appending text, counting the files beneath a directory, and deleting
 * recursively. Readers decode and writers encode with the platform default charset. ReadTxtFile
 * and the two writers log failures through DebugUtil and carry on, while readToBuffer and readFile
 * pass IOException up to the caller. DeleteSubFile empties a directory by calling DeleteFile on
 * each child, and DeleteFile removes whole subtrees.
 */
package com.alrania.androidapp.utils;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.RandomAccessFile;

public class ZYFileUtils {

    /**
     * 读取txt到buffer
     *
     * @param buffer
     * @param filePath
     * @throws IOException
     */
    public static void readToBuffer(StringBuffer buffer, String filePath)
            throws IOException {
        // 读取文件内容
        InputStream is = new FileInputStream(filePath);
        // The finally closes the raw stream even when a read throws. On success the reader closes
        // it first, and closing a FileInputStream a second time has no effect.
        try {
        BufferedReader reader = new BufferedReader(new InputStreamReader(is));
        String line; // 用来保存每行读取的内容
        line = reader.readLine(); // 读取第一行
        // Every line, including the last, gets a trailing \n, so a file holding "a\nb" with no
        // final newline comes back as "a\nb\n". readLine also strips \r\n endings, so these come
        // back as \n.
        while (line != null) { // 如果line为空说明读完了
            buffer.append(line); // 将读到的内容添加到buffer中
            buffer.append("\n"); // 添加换行符
            line = reader.readLine(); // 读取下一行
        }
            reader.close();
        } finally {
            is.close();
        }
    }

    /**
     * 读取txt文件
     *
     * @param strFilePath
     * @return
     */
    public static String ReadTxtFile(String strFilePath) {
        // This stays empty when the path is a directory, missing or unreadable, so the result
        // alone can't tell an empty file from a failure.
        String content = ""; // 文件内容字符串
        // 打开文件
        File file = new File(strFilePath);
        // 如果path是传递过来的参数，可以做一个非目录的判断
        if (file.isDirectory()) {
            DebugUtil.e("TestFile", "The File doesn't not exist.");
        } else {
            try {
                InputStream instream = new FileInputStream(file);
                if (instream != null) {
                    InputStreamReader inputreader = new InputStreamReader(
                            instream);
                    BufferedReader buffreader = new BufferedReader(inputreader);
                    String line = "";
                    // 分行读取
                    try {
                        while ((line = buffreader.readLine()) != null) {
                            content += line + "\n";
                        }
                    } finally {
                        instream.close();// 关闭输入流
                    }
                }
            } catch (java.io.FileNotFoundException e) {
                DebugUtil.e("TestFile", "The File doesn't not exist.");
            } catch (IOException e) {
                DebugUtil.e("TestFile", e.getMessage());
            }
        }

        return content;
    }

    /***
     * 写txt文件
     *
     * @param content
     * @param strFilePath
     */
    public static void WriteEmptyTxtFile(String content, String strFilePath) {
        try {
            File file = new File(strFilePath);
            // Deleting and recreating the file makes the new content replace the old completely.
            // Writing at offset 0 into the old file would leave its tail in place whenever the new
            // text is shorter.
            if (file.exists()) {
                file.delete();
            }
            if (!file.exists()) {
                file.createNewFile();
            }
            RandomAccessFile mm = new RandomAccessFile(file, "rw");
            try {
                mm.seek(0);
                // This uses the platform default charset. Every exception is logged, and a failed
                // write returns.
                mm.write(content.getBytes());
            } finally {
                mm.close();
            }
        } catch (Exception e) {
            DebugUtil.e("TestFile", e.getMessage());
        }
    }

    /***
     * 写txt文件
     *
     * @param content
     * @param strFilePath
     */
    public static void WriteTxtFile(String content, String strFilePath) {
        // 每次写入时，都换行写
        String strContent = content + "\n";
        try {
            File file = new File(strFilePath);
            if (!file.exists()) {
                file.createNewFile();
            }
            RandomAccessFile mm = new RandomAccessFile(file, "rw");
            try {
                // Seeking to the current length appends. For example, calling this with "x" on a
                // 5-byte file writes "x\n" at bytes 5 and 6.
                long pos = file.length();
                mm.seek(pos);
                mm.write(strContent.getBytes());
            } finally {
                mm.close();
            }
        } catch (Exception e) {
            DebugUtil.e("TestFile", e.getMessage());
        }

    }

    /**
     * 读文件的内容并转化成字符串
     *
     * @param filename
     * @return
     * @throws IOException
     */
    public static String readFile(String filename) throws IOException {
        StringBuffer buffer = new StringBuffer();
        // Delegates to readToBuffer, so any non-empty file comes back ending in \n, an empty file
        // gives "", and IOException propagates to the caller.
        readToBuffer(buffer, filename);
        return buffer.toString();
    }

    /**
     * 递归获取当前路径下的所有文件(非文件夹)
     *
     * @param filePath
     */
    public static int getFile(String filePath) {
        // For a directory holding a.txt, sub/b.txt and sub/c.txt, this returns 3.
        int count = 0;// 文件个数
        // 根据文件路径创建文件
        File file = new File(filePath);
        // A path that can't be listed counts nothing. Only regular files are counted;
        // subdirectories are recursed into but not counted themselves.
        File[] files = file.listFiles();
        if (files == null) {
            return count;
        }
        for (int i = 0; i < files.length; i++) {
            if (files[i].isDirectory() == false) {
                // 文件计数
                count++;
            } else {
                // 文件的.toString()得到这个文件的路径,然后进行迭代
                count += getFile(files[i].toString());
            }
        }
        return count;
    }

    //删除指定目录所有文件
    public static void DeleteSubFile(File file) {
        // Removes everything inside a directory but keeps the directory itself. A plain file
        // passed in is deleted outright.
        if (!file.exists()) {
            return;
        }
        if (file.isFile()) {//说明是文件
            file.delete();
            return;
        }
        if (file.isDirectory()) {//说明是目录
            File[] array = file.listFiles();
            // An empty directory, or one that can't be listed, is left untouched.
            if (array == null || array.length == 0) {
                return;
            }
            for (File file1 : array) {
                DeleteFile(file1);
            }
        }
    }

    //文件或目录全部删除
    public static void DeleteFile(File file) {
        // Works depth first, removing the children before their parent, because File.delete only
        // removes a directory once it is empty.
        if (!file.exists()) {
            return;//说明文件或文件夹不存在
        }
        if (file.isFile()) {//说明是文件，文件删除就删除了
            file.delete();
            return;
        }
        if (file.isDirectory()) {//不是文件，就肯定是文件夹了
            File[] array = file.listFiles();//不为空就递归删除
            if (array == null || array.length == 0) {
                file.delete();
                return;
            }
            // Each child is removed recursively before the now-empty directory itself is deleted
            // on the next step.
            for (File file1 : array) {
                DeleteFile(file1);//递归删除
            }
            file.delete();
        }
    }

}
