-- The Ask AI sheet (app/chat/AskScreen.kt, app/account2/ChatRepository.kt): chat sessions and their
-- messages, rpc ai_chat_history / ai_chat_resolve, and private.ai_chat behind the ai-chat edge
-- function (stubs/src/main/java/stub/AiChat.java).
--
-- STAND-IN: the real ai-chat runs a language model, which this machine does not have. private.ai_chat
-- answers with a fixed-form reply built from the request (the question and the page it came from)
-- and keeps the session and both messages as the real function would.

create table if not exists public.ai_chat_sessions (
  id          uuid primary key default gen_random_uuid(),
  user_id     uuid not null references auth.users on delete cascade default auth.uid(),
  page        text,
  route       text,
  resolved_at timestamptz,
  created_at  timestamptz not null default now()
);
alter table public.ai_chat_sessions enable row level security;
create policy ai_chat_sessions_own on public.ai_chat_sessions for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());

create table if not exists public.ai_chat_messages (
  id         uuid primary key default gen_random_uuid(),
  session_id uuid not null references public.ai_chat_sessions on delete cascade,
  user_id    uuid not null references auth.users on delete cascade default auth.uid(),
  role       text not null check (role in ('user', 'assistant', 'system')),
  content    text not null,
  followups  jsonb not null default '[]',
  actions    jsonb not null default '[]',
  created_at timestamptz not null default clock_timestamp()
);
alter table public.ai_chat_messages enable row level security;
create policy ai_chat_messages_own on public.ai_chat_messages for all to authenticated
  using (user_id = auth.uid()) with check (user_id = auth.uid());

-- {messages: [ChatMessage]} of one of the caller's sessions, oldest first; another user's or an
-- unknown session gives an empty list.
create or replace function public.ai_chat_history(p_session uuid)
returns jsonb language sql stable set search_path = public as $$
  select jsonb_build_object('messages', coalesce(jsonb_agg(jsonb_build_object(
           'id', m.id, 'role', m.role, 'content', m.content, 'followups', m.followups,
           'actions', m.actions, 'created_at', m.created_at) order by m.created_at), '[]'::jsonb))
    from public.ai_chat_messages m
    join public.ai_chat_sessions s on s.id = m.session_id
   where s.id = p_session and s.user_id = auth.uid()
$$;

-- Closes one of the caller's sessions; later questions in it answer session_closed.
create or replace function public.ai_chat_resolve(p_session uuid)
returns void language sql set search_path = public as $$
  update public.ai_chat_sessions set resolved_at = coalesce(resolved_at, now())
   where id = p_session and user_id = auth.uid()
$$;

-- One turn: p_input is the request's "input" object (question, session_id?, page, route, ...).
-- Answers ChatAnswer {ok, output, session_id, message_id, followups, actions}; an unknown or
-- another user's session raises session_not_found, a resolved one session_closed (P0001).
create or replace function private.ai_chat(p_input jsonb)
returns jsonb language plpgsql set search_path = public as $$
declare
  v_question text := btrim(coalesce(p_input->>'question', p_input->>'message', ''));
  v_page     text := coalesce(nullif(p_input->>'page', ''), 'the app');
  v_session  uuid;
  v_resolved timestamptz;
  v_reply    text;
  v_id       uuid;
begin
  if auth.uid() is null then
    raise exception 'not signed in' using errcode = '42501';
  end if;
  if v_question = '' then
    raise exception 'empty_question';
  end if;
  if p_input ? 'session_id' then
    select id, resolved_at into v_session, v_resolved from public.ai_chat_sessions
     where id = (p_input->>'session_id')::uuid and user_id = auth.uid();
    if v_session is null then raise exception 'session_not_found'; end if;
    if v_resolved is not null then raise exception 'session_closed'; end if;
  else
    insert into public.ai_chat_sessions (page, route) values (p_input->>'page', p_input->>'route')
    returning id into v_session;
  end if;
  insert into public.ai_chat_messages (session_id, role, content) values (v_session, 'user', v_question);
  v_reply := format('You asked from %s: "%s". This answer comes from the local stand-in; no AI runs here.',
                    v_page, v_question);
  insert into public.ai_chat_messages (session_id, role, content) values (v_session, 'assistant', v_reply)
  returning id into v_id;
  return jsonb_build_object('ok', true, 'output', v_reply, 'session_id', v_session, 'message_id', v_id,
                            'followups', '[]'::jsonb, 'actions', '[]'::jsonb);
end $$;
grant execute on function private.ai_chat(jsonb) to authenticated;
