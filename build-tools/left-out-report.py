#!/usr/bin/env python3
"""Writes the README's left-out section (between its two markers) from target/excluded-reasons.txt:
the left-out files by folder, with the names that keep them out and the issue that brings them in."""
import collections, re, sys
ISSUES = [  # (pattern of the missing name, issue)
    (r'^(com\.kanyun|com\.scwang|com\.shizhefei|com\.chad|com\.just\.agentweb|com\.github|master\.flame|com\.zhy|skin\.support|com\.baoyz|com\.flyco|com\.andrefrsousa|com\.fengchen|com\.astuetz|kotlinx\.android\.synthetic|uk\.co\.senab)', '#3'),
    (r'^(com\.tencent\.mars|com\.networkbench|com\.growingio|cn\.sharesdk|com\.mob|com\.umeng|com\.efs|cn\.jpush|cn\.jiguang|com\.iqiyi|com\.iflytek|com\.facebook\.stetho|com\.gyf\.barlibrary|io\.flutter|com\.baidu|tv\.danmaku|com\.meiqia|cn\.xiaoneng|cc\.quicklogin|com\.meituan|com\.jeremyliao|me\.jessyan|com\.tbruyelle|permissions\.dispatcher|org\.jetbrains\.anko|cn\.wh|com\.ct|com\.taobao|com\.sensitive|me\.ele|io\.reactivex\.\w+_2|io\.reactivex\.[a-z.]+\.[a-z]_2|org\.greenrobot\.\w+\.\w+_2|com\.a\.a|io\.a\.|org\.gradle|com\.android\.build)', '#4'),
    (r'^(com\.lidroid|com\.bokecc\.sdk|com\.bokecc\.common|com\.gensee|com\.intel|org\.webrtc|com\.netease\.nim\.uikit|com\.megvii|org\.fourthline)', '#5'),
    (r'^(com\.evdanix\.(tool_core|library|module_frame|frame|frame_impl|signature|privacyguide|onlineconfig|unique_id)|app\.facade|frame\.facade|privacy\.filter)', '#6'),
    (r'^duia\.lorlevia\.(core|login|basecore)|^duia\.cmic|^app\.quicklogin|^app\.liveness', '#8'),
]
def issue(name):
    for pat, i in ISSUES:
        if re.search(pat, name): return i
    return ''
rows = collections.defaultdict(list)
for line in open('target/excluded-reasons.txt'):
    path, why = line.rstrip('\n').split('\t')
    folder = '/'.join(path.split('/')[:3]) if path.count('/') >= 3 else path.rsplit('/', 1)[0] if '/' in path else '(root)'
    rows[folder].append(why)
out = ['| folder | files left out | what keeps them out (most named first) | issues |', '|---|---|---|---|']
for folder in sorted(rows):
    c = collections.Counter()
    for w in rows[folder]:
        if w.startswith('import '): c[w[7:]] += 1
        elif w.startswith('same package '): c['(a left-out class of the package) ' + w[13:]] += 1
        else: c['(its own compile errors)'] += 1
    names = [n for n, _ in c.most_common(3)]
    iss = sorted({issue(n) for n in c if issue(n)})
    out.append(f"| `{folder}` | {len(rows[folder])} | {', '.join('`' + n + '`' for n in names)} | {' '.join(iss)} |")
text = '\n'.join(out)
readme = open('README.md').read()
a, b = '<!-- left-out: begin -->', '<!-- left-out: end -->'
readme = readme[:readme.index(a) + len(a)] + '\n' + text + '\n' + readme[readme.index(b):]
open('README.md', 'w').write(readme)
